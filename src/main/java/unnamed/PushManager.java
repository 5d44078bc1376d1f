/*
 * Registers and unregisters the device with a vendor push service chosen by a stored channel name
 * (EMUI, OPPO, VIVO, MIUI) and forwards the resulting token to the server. registerPush reads the
 * channel, key and id from the "common" preferences. Huawei returns a token directly, OPPO
 * delivers it through onRegister and vivo through onStateChanged, and these paths end in
 * sendPushToken. sendPushToken keeps the last token in default preferences and the tokenSent flag
 * on the singleton, so a repeated identical token is not uploaded again. parseJsonAndGoHome
 * separately turns a push payload into a launch of the home screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.impush.PushBean;
import com.mm.michat.login.entity.UserSession;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushManager implements ICallBackResultService, IPushActionListener {
    private static PushManager instance;
    /**
     * Bundle key under which parseJsonAndGoHome stores the parsed payload for the home activity.
     */
    public static String BEAN_KEY = "michat_pushbean";


    /**
     * Set once a token has been sent in this process; together with the stored token it suppresses
     * duplicate uploads.
     */
    public boolean tokenSent = false;

    private PushManager() {
    }

    /**
     * 带跳转的 从消息体重解析数据
     */
    public static void parseJsonAndGoHome(Context ctx, String content) {
        // Empty content or a null parse result still opens the home activity, with a null bean in
        // the bundle.
        PushBean bean = null;
        try {
            if (!StringUtils.isEmpty(content)) {
                bean = new Gson().fromJson(content, PushBean.class);
                if (bean!=null) {
                    Logger.debug("ParseJsonAndGoHomeActivity" + bean.toString());
                }
            } else {
                Logger.debug("ParseJsonAndGoHomeActivity  content=null");
            }
            Intent startIntent = new Intent();
            startIntent.setClassName(ctx.getPackageName(), HomeActivity.class.getName());
            // NEW_TASK is required because ctx may not be an activity context, for example a
            // receiver or service.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BEAN_KEY,bean);
            startIntent.putExtras(bundle);
            ctx.startActivity(startIntent);
        } catch (Exception e) {
            Logger.debug("ParseJsonAndGoHomeActivity" + e.getMessage());
            e.printStackTrace();
            // Any failure in parsing or building the intent falls back to launching home without
            // extras.
            Intent startIntent = new Intent();
            startIntent.setClassName(ctx.getPackageName(), HomeActivity.class.getName());
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(startIntent);
        }
    }
    /**
     * 删除华为token
     */
    private static void deleteHuaweiToken(Context context) {
        try {
            String appId = AppUtils.getMetaValue(context,"com.huawei.hms.client.appid");
            // Deleting the HCM token stops Huawei pushes to this device; failures are only logged.
            HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
            Logger.info( "token deleted successfully");
        } catch (ApiException e) {
            Logger.debug( "deleteToken failed." + e);
        }
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解绑
     */
    public static void unregisterPush(String channel,String appkey, String appid) {
        // channel must not be null, and an unmatched channel name does nothing.
        if (channel.equals("EMUI")) {
            deleteHuaweiToken(MiChatApplication.getInstance());
        } else if (channel.equals("OPPO")) {
            if (HeytapPushManager.isSupportPush(MiChatApplication.getInstance())) {
                try {
                    HeytapPushManager.unRegister();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error( e.getMessage());
                }
            }
        } else if (channel.equals("VIVO")) {
            // On vivo devices without vivo push support, the MiPush client is unregistered
            // instead.
            if (PushClient.getInstance(MiChatApplication.getInstance()).isSupport()) {
                PushClient.getInstance(MiChatApplication.getInstance()).turnOffPush(null);
            } else {
                MiPushClient.unregisterPush(MiChatApplication.getInstance());
            }
        } else if (channel.equals("MIUI")) {
            // For MIUI the app key and app id are not needed to unregister.
            MiPushClient.unregisterPush(MiChatApplication.getInstance());
        }
    }
    public void fetchHuaweiToken(Context context) {
        try {
            String appId = AppUtils.getMetaValue(context,"com.huawei.hms.client.appid");
            // Any exception is only logged, so no token is sent; an empty token is dropped by
            // sendPushToken.
            String token = HmsInstanceId.getInstance(MiChatApplication.getInstance()).getToken(appId, "HCM");
            sendPushToken(token);
        } catch (Exception e) {
            Logger.error("push_dev","getToken error="+e.getMessage());
        }
    }

    /**
     * 去注册
     */
    public void registerPush() {
        // Reads the channel and credentials from the "common" preferences; an unknown channel name
        // registers nothing.
        PrefsStore store = new PrefsStore("common");
        String channel = store.getString("pushchannel");
        String pushappkey = store.getString("pushappkey");
        String pushappid = store.getString("pushappid");
       Logger.debug("push_dev","channel"+channel+"--appkey"+pushappkey+"---appid"+pushappid);
        if(channel.equals("EMUI")){
            fetchHuaweiToken( MiChatApplication.getInstance());
        }else if(channel.equals("OPPO")){
            // OPPO registration needs both key and id; if either is empty the method returns
            // without registering or reporting.
            if(TextUtils.isEmpty(pushappkey ) || TextUtils.isEmpty(pushappid)){
                return;
            }
            HeytapPushManager.init(MiChatApplication.getInstance(),false);
            if (HeytapPushManager.isSupportPush( MiChatApplication.getInstance())) {
                try {
                    Logger.debug("push_dev","OPPO注册推送");
                    HeytapPushManager.register( MiChatApplication.getInstance(), pushappkey, pushappid, this);//成功回调是onRegister
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error( e.getMessage());
                }
            } else {
                // An unsupported device gets no token, so the event is reported with the user id
                // instead.
                String content ="手机不支持OPPO推送" +" --用户id"+ UserSession.getInstance().getUserid();
                EventReporter.getInstance().reportPushToken(content, "", "");

            }
        }else if(channel.equals("VIVO")){
            Logger.debug("push_dev","VIVO推送注册");
            if (PushClient.getInstance(MiChatApplication.getInstance()).isSupport()){
                Logger.debug("push_dev","支持VIVO推送");
                try {
                    PushClient.getInstance(MiChatApplication.getInstance()).initialize();// 初始化push
                    // This is passed as the listener, so the outcome arrives later in
                    // onStateChanged rather than here.
                    PushClient.getInstance(MiChatApplication.getInstance()).turnOnPush(this);
                } catch (VivoPushException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.debug("push_dev","不支持VIVO推送");
                String content ="手机不支持VIVO推送" +" --用户id"+ UserSession.getInstance().getUserid();
                EventReporter.getInstance().reportPushToken(content, "", "");
            }
        }else if(channel.equals("MIUI")){
            if(TextUtils.isEmpty(pushappkey ) || TextUtils.isEmpty(pushappid)){
                return;
            }
            // MiPushClient takes the id before the key, the reverse of the Heytap register call.
            MiPushClient.registerPush( MiChatApplication.getInstance(), pushappid, pushappkey);
        }
    }

    public void sendPushToken(String token) {//发送token给服务器
        if (StringUtils.isEmpty(token)){
            return;
        }
        PrefsStore mPrefs = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // First call with token T: tokenSent is false, so T is stored and uploaded. A second call
        // with T returns here. A later call with U is stored and uploaded.
        if(tokenSent && TextUtils.equals( mPrefs.getString( "push_token"), token)) {//如果已经发送过了 比较新进入和历史存储的是否一致 一致就返回吧
            Logger.info( "如果已经发送过了 比较新进入和历史存储的是否一致 一致就返回吧");
            return;
        }
        // The flag and stored token are updated before the upload and are not rolled back in
        // onFail. A failed upload is therefore not retried for the same token within this process.
        tokenSent = true;
        mPrefs.putString("push_token", token);

        new UserApiClient().updateMessageToken( token, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String ok) {
                Logger.info(" sendPushToken ok = " + ok );
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.error( msg);
            }
        });
    }


    @Override
    public void onRegister(int code, String s) {
        // OPPO reports success as code 0 with the registration id in s, which becomes the push
        // token.
        if(code == 0){
            Logger.debug("push_dev","oppo注册成功registerId:"+s);
            sendPushToken(s);
        }else{
            Logger.debug("push_dev", "注册失败code="+code+",msg="+s);
            String uploadcontent ="OPPO推送注册失败 异常码"+code +"---异常原因"+s +"--用户id"+ UserSession.getInstance().getUserid();
            EventReporter.getInstance().reportPushToken(uploadcontent,"","");
        }


    }

    @Override
    public void onUnRegister(int code) {

    }

    @Override
    public void onGetPushStatus(int code, int status) {

    }

    @Override
    public void onGetNotificationStatus(int code, int status) {

    }

    @Override
    public void onSetPushTime(int code, String pushTime) {

    }

    @Override
    public void onStateChanged(int state) {
        // vivo uses state 0 for success, and the registration id is read from the client at that
        // point.
        if (state != 0) {
            Logger.debug("push_dev", "打开push异常[" + state + "]");
            String uploadcontent ="VIVO推送打开异常 异常码"+state +"--用户id"+ UserSession.getInstance().getUserid();
            EventReporter.getInstance().reportPushToken(uploadcontent,"","");
        } else {
            Logger.debug("push_dev", "打开push成功");//注册成功后也是走到这里来
            String regId = PushClient.getInstance(MiChatApplication.getInstance()).getRegId();
            Logger.debug("push_dev","vivo注册成功registerId:"+regId);
            sendPushToken(regId);
        }
    }

    @Override
    public void onError( int error,  String e) {

    }
}

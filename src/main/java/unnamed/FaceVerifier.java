/*
 * Runs a two-stage identity check. fetchFaceAuthOrder asks the user API for an order, decrypts the
 * reply and parses it into a FaceAuthBean. The bean then either reports that no face scan is
 * needed or is handed to launchFaceSdk. launchFaceSdk configures and logs in to the cloud
 * face-verification SDK, starts the scan, and routes a success to the ActionCallback and a failure
 * to an EventBus CommonEvent. Both stages share the static FaceVerifyActivity.faceErrorTimes
 * counter. setCallback and setTruthMan must be called before a scan finishes to affect its
 * outcome.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.FaceAuthBean;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import org.greenrobot.eventbus.EventBus;

public class FaceVerifier {

    /**
     * Notified only after a successful scan; when null, success is only reported and logged.
     */
    private ActionCallback callback;

    /**
     * These option fields are read only in launchFaceSdk, where each is copied into the SDK bundle
     * under its own key.
     */
    private String colorMode = "white";//刷脸样式
    private boolean showSuccessPage = false;//成功结果页
    private boolean showFailPage = false;//失败结果页
    private boolean videoUpload = true;//上传视频
    private boolean playVoice = true;//播报语音
    private boolean enableLog = false;//是否开启SDK的log日志
    private boolean truthMan = true;//是否真人认证
    private String requestTag;


    /**
     * Returns as soon as the request is issued; every outcome arrives in the HttpCallback2 below.
     * onItemActionListener is used only when the server says no face scan is needed, and may be
     * null.
     */
    public void fetchFaceAuthOrder(final Context context, final String name, final String identity, final String from,
                                   final OnItemActionListener onItemActionListener) {
        try {
            EventReporter.getInstance().reportEventWithError("tx_auth_click","新版认证开始获取订单ID","");
            FileLogger.writeLogToFile("实名日志","开始获取订单号，from："+from);

            // The API takes identity before name, the reverse of this method's parameter order.
            UserApiClient.getInstance().getFromUser(identity, name, from, new HttpCallback2<String>() {

                @Override
                public void onSuccess(String response) {
                    // The dialog is dismissed before any parsing, so it closes even when a later
                    // step returns early or throws.
                    LoadingDialogUtil.dismissLoadingDialog();

                    try {
                        // The body is hex-encoded ciphertext decrypted with the application-wide
                        // key; an empty result ends the flow with a toast and no callback.
                        String data = CryptoUtil2.decryptHex(response, MiChatApplication.cryptoKey, AppConstants.HEX_DIGITS);
                        if (TextUtils.isEmpty(data)){
                            FileLogger.writeLogToFile("实名日志","获取订单号返回数据解密失败");
                            EventReporter.getInstance().reportEventWithError("tx_auth_orderid_fail","新版认证开始获取订单ID失败(5)","返回数据解析失败");
                            ToastUtil2.showLong("操作失败(2)");
                            return;
                        }
                        // A JsonSyntaxException is swallowed here and leaves fab null, so
                        // malformed JSON reaches the null-bean branch below rather than the outer
                        // catch.
                        FaceAuthBean fab = null;
                        try {
                            fab = new Gson().fromJson(data, FaceAuthBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (fab != null) {
                            // When ignore_face is 1 the SDK is skipped and the listener gets
                            // action 1 with the order number, which is not checked for emptiness
                            // on this path.
                            if (1 == fab.ignore_face) {
                                FileLogger.writeLogToFile("实名日志","获取订单号返回数据，不需要人脸识别");
                                EventReporter.getInstance().reportEventWithError("tx_auth_orderid_success","新版认证开始获取订单ID成功,不需要人脸识别","");
                                if (onItemActionListener != null) {
                                    onItemActionListener.onclick(1, fab.orderNo);
                                }
                            } else if (!TextUtils.isEmpty(fab.orderNo)) {
                                // A bean that needs a scan must carry an order number; an empty
                                // one ends with a toast instead.
                                EventReporter.getInstance().reportEventWithError("tx_auth_orderid_success","新版认证开始获取订单ID成功","");
                                launchFaceSdk(context, fab);
                            } else {
                                ToastUtil2.showLong("操作失败(1)");
                                EventReporter.getInstance().reportEventWithError("tx_auth_orderid_fail","新版认证开始获取订单ID失败(4)","");
                            }
                        } else {
                            ToastUtil2.showLong("操作失败(2)");
                            EventReporter.getInstance().reportEventWithError("tx_auth_orderid_fail","新版认证开始获取订单ID失败(1)","返回数据对象为空");
                        }
                    } catch (Exception e) {
                        // Catches failures in decryption or the branch logic after the dialog has
                        // already been dismissed.
                        Logger.info("getTencentYunFaceAuthInfo,e:" + e.getMessage());
                        ToastUtil2.showLong("操作失败(3)");
                        EventReporter.getInstance().reportEventWithError("tx_auth_orderid_fail","新版认证开始获取订单ID失败(2)",""+e.getMessage());
                    }

                }

                @Override
                public void onFail(int errcode, String errmsg) {
                    LoadingDialogUtil.dismissLoadingDialog();
                    EventReporter.getInstance().reportEventWithError("tx_auth_orderid_fail","新版认证开始获取订单ID失败(3)",errmsg);
                    // For -5 or -808 the counter is forced to errorTimesMax + 1, so it already
                    // exceeds the limit when handleAuthError runs with the same code and message.
                    if (errcode == -5 || errcode == -808) {
                        FaceVerifyActivity.faceErrorTimes = FaceVerifyActivity.errorTimesMax + 1;
                    }
                    FaceVerifyActivity.handleAuthError(context,errcode,errmsg);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while issuing the request land here; they are logged, with no
            // toast and no dialog dismissal.
            Logger.info("getTencentYunFaceAuthInfo,e:" + e.getMessage());
        }
    }


    //启动刷脸认证
    public void launchFaceSdk(Context context, final FaceAuthBean bean) {

        // Everything from building the bundle to SDK init sits in this try, so an exception,
        // including one from a null bean at the first log line, is only logged.
        try {
            Logger.info("openCloudFaceService,bean.faceId:" + bean.faceId);
//          InputData
            Bundle bundle = new Bundle();
//          配置刷脸参数
            bundle.putSerializable("inputData",

                    TextUtils.isEmpty(bean.faceId) ? new WbCloudFaceVerifySdk.InputData(bean.orderNo,
                            bean.appId,
                            "1.0.0",
                            bean.nonce,
                            UserSession.getInstance().getUserid(),
                            bean.sign,
                            FaceVerifyStatus.Mode.GRADE,
                            bean.keyLicence
                    ) : new WbCloudFaceVerifySdk.InputData(bean.faceId,
                            bean.orderNo,
                            bean.appId,
                            "1.0.0",
                            bean.nonce,
                            UserSession.getInstance().getUserid(),
                            bean.sign,
                            FaceVerifyStatus.Mode.GRADE,
                            bean.keyLicence

                    ));
//          设置是否显示成功页
            bundle.putBoolean("showSuccessPage", showSuccessPage);
//          设置是否显示失败页
            bundle.putBoolean("showFailPage", showFailPage);
//          刷脸样式
            bundle.putString("colorMode", colorMode);
//          设置是否上传视频
            bundle.putBoolean("videoUpload", videoUpload);
//          设置是否语音播报
            bundle.putBoolean("playVoice", playVoice);
//          有faceId时按证件比对，否则不比对
            if (TextUtils.isEmpty(bean.faceId)) {
                // This follows the InputData choice above: a bean without faceId uses the
                // constructor that omits it and asks for no comparison.
                bundle.putString("compareType", "none");
            } else {
                bundle.putString("compareType", "idCard");
            }

//        是否开启Log日志打印
            bundle.putBoolean("isEnableLog", enableLog);
            // Written before initSdk, so the file log records the attempt even if login later
            // fails.
            FileLogger.writeLogToFile("实名日志","获取订单号成功,UID:" +UserSession.getInstance().getUserid() + ";时间:" + TimeUtils.getCurrentTime()+"订单号:" + bean.orderNo+"开始初始化腾讯SDK");

            Logger.debug("WbCloudFaceVerifySdk initSdk");
            // The scan is started only from onLoginSuccess, never directly from this method.
            WbCloudFaceVerifySdk.getInstance().initSdk(context,bundle,new WbCloudFaceVerifyLoginListener() {
                /**
                 * 人脸核身SDK登录失败返回。认证流程未完成。
                 */
                @Override
                public void onLoginFailed(WbFaceError error) {
                    // A null error is only logged; no event is posted and the counter is left
                    // unchanged.
                    if (error != null) {
                        EventReporter.getInstance().reportEventWithError("tx_auth_opensdk_fail","新版认证拉起SDK失败","UID:" +UserSession.getInstance().getUserid()  + ";时间:" + TimeUtils.getCurrentTime()+";订单号:"
                                + bean.orderNo + ",错误码= " + error.getCode() + " ;错误信息=" + error.getDesc());
                        FileLogger.writeLogToFile("实名日志","腾讯SDK，拉起失败,bean.orderNo:" + bean.orderNo + " ,code= " + error.getCode() + " ;desc=" + error.getDesc());

                        Logger.info("登录失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());

                        // The domain check changes only the log message, not the flow.
                        if (TextUtils.equals("WBFaceErrorDomainParams", error.getDomain())) {
                            // 传入参数有误

                            Logger.info("传入参数有误！" + error.getReason() + "("
                                    + error.getCode());
                        } else {
                            Logger.info("登录刷脸sdk失败！" + error.getReason() + "("
                                    + error.getCode());
                        }
                        // Only these two codes add to faceErrorTimes; other login errors post the
                        // event without counting.
                        if (TextUtils.equals("66660010", error.getCode()) || TextUtils.equals("66660004", error.getCode())){
                            FaceVerifyActivity.faceErrorTimes++;
                        }
                        // Subscribers receive the SDK description first and the code second.
                        EventBus.getDefault().post(new CommonEvent(error.getDesc(), error.getCode()));
                    } else {
                        Logger.info("sdk返回error为空！");
                    }
                }

                /**
                 * 登录 sdk 成功，可以开始人脸识别
                 */
                @Override
                public void onLoginSuccess() {
                    EventReporter.getInstance().reportEventWithError("tx_auth_opensdk_success","新版认证拉起SDK成功,UID:" +UserSession.getInstance().getUserid()  + ";时间:" + TimeUtils.getCurrentTime()+"订单号:" + bean.orderNo,"");

                    // The scan uses the same context that was passed to initSdk.
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
                        @Override
                        public void onFinish(WbFaceVerifyResult result) {
                            if (result != null) {
                                if (result.isSuccess()) {
                                    EventReporter.getInstance().reportEventWithError("tx_auth_success","新版认证成功","UID:" +UserSession.getInstance().getUserid()  + ";时间:" + TimeUtils.getCurrentTime()+"订单号:" + bean.orderNo);
                                    FileLogger.writeLogToFile("实名日志","腾讯SDK，刷脸成功 ,bean.orderNo:" + bean.orderNo);
                                    Logger.info("刷脸成功! truthMan:+" + truthMan + ",bean.orderNo:" + bean.orderNo + ",Sign=" + result.getSign() + "; liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                    if (FaceVerifier.this.callback != null) {
                                        // The first argument comes from truthMan, read now rather
                                        // than at launch: true (the default) gives 2, false gives
                                        // 1. The order number is passed as both the second and
                                        // third argument.
                                        FaceVerifier.this.callback.onAction(FaceVerifier.this.truthMan ? 2 : 1, bean.orderNo, bean.orderNo);
                                    }
                                    EventReporter.getInstance().reportTencentAuth();
                                    // Resetting after a success makes the next failure count start
                                    // from zero.
                                    FaceVerifyActivity.faceErrorTimes = 0;
                                } else {
                                    WbFaceError error = result.getError();
                                    if (error != null) {
                                        EventReporter.getInstance().reportEventWithError("tx_auth_fail","新版认证失败","UID:" +UserSession.getInstance().getUserid() +";"+AppUtils.getPackageName2(MiChatApplication.getInstance())+";"+AppUtils.getVersionName(MiChatApplication.getInstance())
                                                + ";时间:" + TimeUtils.getCurrentTime() + ";订单号:" + bean.orderNo + ";错误码=" + error.getCode() + ";错误信息=" + error.getReason());

                                        FileLogger.writeLogToFile("实名日志","腾讯SDK，刷脸失败。orderNo：" + bean.orderNo + " ;code= " + error.getCode() + " ;reason=" + error.getReason());
                                        Logger.info("刷脸失败! truthMan:" + truthMan + ",bean.orderNo:" + bean.orderNo + ",domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());

                                        // A compare-server failure only adds a log of liveRate and
                                        // similarity; the rest of the handling is the same as for
                                        // any other failure.
                                        if (TextUtils.equals("WBFaceErrorDomainCompareServer", error.getDomain())) { //对比不通过
                                            Logger.info("对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                        }

                                        // These are the same two codes counted at login, so login
                                        // failures and scan failures add to one shared counter.
                                        if (TextUtils.equals("66660010", error.getCode()) || TextUtils.equals("66660004", error.getCode())){
                                            FaceVerifyActivity.faceErrorTimes++;
                                        }
                                        EventBus.getDefault().post(new CommonEvent(error.getDesc(), error.getCode()));
                                    } else {
                                        Logger.info("sdk返回error为空！");
                                    }
                                }
                            } else {
                                // A null result is only logged; neither the callback nor an event
                                // is fired.
                                Logger.info("sdk返回结果为空！");
                            }

                        }
                    });

                }
            });
        } catch (Exception e) {
            // Any exception during setup is logged here and never reaches the caller.
            Logger.info("openCloudFaceService,e:" + e.getMessage());
        }
    }

    /**
     * The callback is read when the scan finishes, so setting it any time before then still takes
     * effect.
     */
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * This flag is also read at result time, where it selects action 2 (true) or 1 (false).
     */
    public void setTruthMan(boolean truthMan) {
        this.truthMan = truthMan;
    }
}

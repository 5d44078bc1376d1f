/*
 * Runs one camera live push through the Zego SDK. createRoom asks the server for publish
 * parameters, and loginRoom logs into a room named by the decrypted stream ID. The login callback
 * then calls startPublishing, which needs a preview view set earlier by startLocalPreview.
 * Progress and failures reach the TrtcCallback, while a main-thread handler polls every second as
 * a timeout watchdog and a background handler releases server-supplied pending messages on their
 * scheduled tick once publishing succeeds. The static flags isCreatingRoom, isLoggedIn and
 * isPushing are state that each step checks, and stopVideoChatPush resets them, reports the leave
 * to the server and detaches the SDK callbacks.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as its own accelerometer listener in startLocalPreview, so device tilt drives the
 * beauty renderer's orientation.
 */
public class ZegoPublisher implements SensorEventListener {
    /**
     * Holds the instance built by the first getInstance call; later calls reuse it and ignore
     * their Context.
     */
    private static ZegoPublisher instance;

    private final String tag = getClass().getSimpleName();
    //响应结果超时时间的 定时器计数
    public int timeoutCount = 0;
    public static final int SUCCESS = 0;
    /**
     * isPushing, isLoggedIn and isCreatingRoom are static, so they outlive any one instance; the
     * watchdog, the server reply and the SDK callbacks read them, and stopVideoChatPush clears
     * them.
     */
    public static  boolean isPushing = false;
    public static boolean isLoggedIn = false;
    public static boolean isStarted = false;
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_DELIVER = 2;
    private static final int MSG_CHECK_MSG = 3;
    /**
     * volatile so a write made on one thread is seen by the handlers and callbacks that read it on
     * others.
     */
    public static volatile boolean isCreatingRoom = false;
    public static boolean isPreviewing = false;
    /**
     * Set true only when reportRoomInfo succeeds; it gates the leave report in stopVideoChatPush,
     * which clears it so the server is told once.
     */
    public static boolean reportRoomInfoSuccess = false;
    /**
     * Decrypted stream ID from the server; it is also the room ID for loginRoom and is replaced by
     * the ID the SDK reports on publish success.
     */
    public static String publishStreamId = "";
    public ZegoLiveRoom liveRoom;
    private SensorManager sensorManager;
    private boolean frontCamera;
    private TextureView previewView;
    private FURenderer beautyRenderer;
    public ZegoAvConfig avConfig;
    /**
     * Filled from the server's micState, where 1 turns it on, and applied in startPublishing.
     */
    public boolean micEnabled = false;
    /**
     * Quality level for ZegoAvConfig; stays 2 until the server's videoQuality or setAvQuality
     * replaces it.
     */
    private int avQuality = 2;
    private MyBeautyControlView beautyControlView = null;

    /**
     * Local error codes sent to TrtcCallback.onError; ERROR_PREVIEW_NOT_READY and
     * ERROR_PUBLISH_START are also the non-zero returns of startPublishing.
     */
    public static final int ERROR_PUBLISH_FAILED = -101;
    public static final int ERROR_PREVIEW_NOT_READY = -102;
    public static final int ERROR_PUBLISH_START = -103;
    public static final int ERROR_PUBLISH_TIMEOUT = -104;
    public static final int ERROR_PUBLISH_URL = -105;
    public static final int ERROR_LOGIN_ROOM= -106;

    //从服务器得到的本地推流地址
    public String publishUrl = "";
    private Context context;
    /**
     * With the first check 3 s after createRoom and 1 s between checks, the 21st check, about 23 s
     * in, is the first over 20 and reports ERROR_PUBLISH_TIMEOUT.
     */
    public static final int MAX_TIMEOUT_COUNT = 20;
    //主线程Handler
    private StateHandler mainHandler = new StateHandler(Looper.getMainLooper(),this);
    /**
     * Built by initCheckHandler on the checkPublicMsg thread; null until loginRoom first runs, so
     * callers test it before use.
     */
    private CheckMsgHandler checkHandler = null;
    public TrtcCallback callback;
    private Looper checkLooper = null;
    public HandlerThread handlerThread;
    /**
     * Replaced by the server's list in createRoom; CheckMsgHandler removes each entry as it
     * delivers it.
     */
    public  List<TrtcRoomParams.PendingMessage> pendingMessages;
    /**
     * Ticks since the last reset, one per second while messages are pending; compared with each
     * message's send tick.
     */
    private int msgCounter = 0;

    /**
     * These static accessors let the inner and anonymous classes reach private state;
     * applyAvQuality returns the value just stored.
     */
    public static int applyAvQuality(ZegoPublisher live, int value) {
        live.avQuality = value;
        return live.avQuality;
    }

    public static int getMsgCounter(ZegoPublisher live) {
        return live.msgCounter;
    }

    /**
     * Post-increment: a counter of 4 returns 4 and is left at 5.
     */
    public static int incrementMsgCounter(ZegoPublisher live) {
        return live.msgCounter++;
    }

    public static String getTag(ZegoPublisher live) {
        return live.tag;
    }

    public static CheckMsgHandler getCheckHandler(ZegoPublisher live) {
        return live.checkHandler;
    }

    public static StateHandler getMainHandler(ZegoPublisher live) {
        return live.mainHandler;
    }


    /**
     * Runs once: the handlerThread null test keeps later calls from starting a second thread. The
     * check handler must exist before publish succeeds, because publisherCallback posts the first
     * tick to it.
     */
    private void initCheckHandler(){
        if (handlerThread == null){
            handlerThread = new HandlerThread("checkPublicMsg");
            handlerThread.start();
            checkLooper = handlerThread.getLooper();
            checkHandler = new CheckMsgHandler(this,checkLooper);
        }
    }


    /**
     * Runs on the main looper, so timeout errors and delivered room messages reach the callback on
     * the main thread; the owner is held weakly.
     */
    public class StateHandler extends Handler {
        private WeakReference<ZegoPublisher> ownerRef;


        public StateHandler(@NonNull Looper looper,ZegoPublisher live) {
            super(looper);
            this.ownerRef = new WeakReference<>(live);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ZegoPublisher live = ownerRef.get();
            switch (msg.what) {
                case MSG_TIMEOUT:
                    // Once pushing has started, the watchdog stops rescheduling and its count is
                    // reset.
                    if (isPushing){
                        Logger.debug("已经在推流  "+"超时定时器关闭 ");
                        live.timeoutCount = 0;
                        break;
                    }
                    Logger.debug("还没有在推流");
                    //上游还没有推流成功 则启动try 然后超时定时器启动
                    if (isCreatingRoom || isLoggedIn){
                        Logger.debug("但是有登录或者推流的动作");
                        // Pre-increment: the check that brings the count to 21 is the first over
                        // the limit; resetting lets a later createRoom start counting from zero.
                        if (++live.timeoutCount > MAX_TIMEOUT_COUNT){
                            Logger.debug("大于超时时间 提示失败");
                            live.timeoutCount = 0;
                            if (live.callback != null){
                                live.callback.onError(ERROR_PUBLISH_TIMEOUT, "zego publish timeout");
                            }
                        }else {
                            Logger.debug("未超时  发送重试");
                            // Keeps polling every second until pushing starts, the flags clear or
                            // the limit is passed.
                            mainHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 1000);
                        }
                    }
                    break;
                case MSG_DELIVER:
                    // The entity was built on the check thread; delivering it here moves the
                    // onRoomMessage call onto the main thread.
                    LiveVideoRoomMsgEntity entity = (LiveVideoRoomMsgEntity) msg.obj;
                    if (live.callback != null){
                        live.callback.onRoomMessage(entity);
                    }
                    break;
            }
        }
    }


    /**
     * Runs on the checkPublicMsg thread; each MSG_CHECK_MSG is one tick, the first posted 1 s
     * after publish success.
     */
    public class CheckMsgHandler extends Handler {
        private WeakReference<ZegoPublisher>  ownerRef;
        public CheckMsgHandler(ZegoPublisher live, Looper looper) {
            super(looper);
            this.ownerRef = new WeakReference<>(live);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ZegoPublisher live = ownerRef.get();
            if(live == null)return;
            switch (msg.what) {
                case MSG_CHECK_MSG:
                    // Example: messages with send ticks 0 and 2 go out on the ticks where the
                    // counter reads 0 and 2; the list is then empty and the ticks stop.
                    if (live.pendingMessages != null && !live.pendingMessages.isEmpty()){
                        for (TrtcRoomParams.PendingMessage pendingMessage : live.pendingMessages){
                            // At most one message is delivered per tick: the first whose send tick
                            // equals the counter.
                            if (getMsgCounter(live) == pendingMessage.getSendTick()){
                                LiveVideoRoomMsgEntity entity = new LiveVideoRoomMsgEntity();
                                entity.setMsgType(1);
                                entity.setMsgContent(pendingMessage.getContent());
                                // The loop breaks right after this remove, since going on with the
                                // same iterator after changing the list would fail for fail-fast
                                // lists.
                                live.pendingMessages.remove(pendingMessage);
                                Message m = getMainHandler(live).obtainMessage();
                                m.obj = entity;
                                m.what = MSG_DELIVER;
                                getMainHandler(live).sendMessage(m);
                                break;
                            }
                        }
                        // The counter advances whether or not anything matched, so tick numbers
                        // follow the seconds since the first check.
                        incrementMsgCounter(live);
                        // Rescheduling stops once the list is empty; stopVideoChatPush also drops
                        // queued ticks and resets the counter.
                        if (!live.pendingMessages.isEmpty()){
                            getCheckHandler(live).sendEmptyMessageDelayed(MSG_CHECK_MSG,1000);
                        }
                    }
                    break;
            }
        }
    }



    /**
     * Stops the check thread's looper, which discards any ticks still queued on it.
     */
    public void quitCheckLooper(){
        if (checkLooper != null){
            checkLooper.quit();
        }
    }


    /**
     * Decrypts a server-supplied value with the application's decode key and SDK app ID; used for
     * both the stream ID and the publish URL.
     */
    public String resolveUrl(String baseUrl){
       return  CryptoUtil2.decrypt(baseUrl,MiChatApplication.decodeKey, AppConstants.sdkAppId);
    }


    public ZegoPublisher(Context context) {
       this.context = context;
       liveRoom = ZegoManager.getInstance().getLiveRoom();
    }

    /**
     * Locks on TRTCVideoCallImpl.class so the null check and creation run as one step; the Context
     * of the first call is the one kept.
     */
    public static ZegoPublisher getInstance(Context context){
        synchronized (TRTCVideoCallImpl.class){
            if (instance == null){
                instance = new ZegoPublisher(context);
            }
            return instance;
        }
    }

    /**
     * Installed as CustomMessageDispatcher.liveUserAdapter by createRoom and again on publish
     * success, so dispatched room messages go straight to the callback.
     */
    public LiveMsgListener liveMsgListener = new LiveMsgListener() {
        @Override
        public void onMessage(LiveVideoRoomMsgEntity entity) {
            callback.onRoomMessage(entity);
        }
    };

    public TextureView getPreviewView() {
        return previewView;
    }

    /**
     * Returns true when a request was started or one is already running. The isCreatingRoom guard
     * prevents duplicate requests, and the 3 s message starts the StateHandler watchdog.
     */
    public synchronized boolean createRoom() {

        CustomMessageDispatcher.liveUserAdapter = liveMsgListener;
        //从服务器端获取到推流地址
        if (isCreatingRoom){
            Logger.debug(tag,"正在创建TRTCroom");
            FileLogger.writeLogToFile(tag,"正在创建room");
            return isCreatingRoom;
        }
        isCreatingRoom = true;
        mainHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 3 * 1000);

        LiveTakeTwoApi.getInstance().getPublishParams(new HttpCallback2<TrtcRoomParams>() {
            @Override
            public void onSuccess(TrtcRoomParams trtcRoomParams) {
                // Late server replies are ignored once a login or push has already succeeded, or
                // once the creation has been stopped.
                if (isPushing||isLoggedIn||!isCreatingRoom)return;
                if (trtcRoomParams != null){

                    // The server's videoQuality becomes avQuality, read when startPublishing
                    // builds ZegoAvConfig.
                    applyAvQuality(ZegoPublisher.this, trtcRoomParams.videoQuality);

                    // An empty field keeps the value from an earlier reply; both decrypted values
                    // must be non-empty before login is attempted.
                    if (!TextUtils.isEmpty(trtcRoomParams.streamId)){
                        publishStreamId = resolveUrl(trtcRoomParams.streamId);
                    }

                    if (!TextUtils.isEmpty(trtcRoomParams.publishUrl)){
                        publishUrl = resolveUrl(trtcRoomParams.publishUrl);
                    }

                    List<TrtcRoomParams.PendingMessage> pms = trtcRoomParams.pendingMessages;
                    // A null list leaves any earlier pending messages in place.
                    if (pms != null){
                        pendingMessages = pms;
                    }

                    micEnabled = trtcRoomParams.micState == 1;
                    // onPublishUrlReady fires before login starts; loginRoom reports its own
                    // failure through the callback.
                    if (!TextUtils.isEmpty(publishUrl) && !TextUtils.isEmpty(publishStreamId)){
                        callback.onPublishUrlReady();
                        loginRoom();
                    }else {
                        callback.onError(ERROR_PUBLISH_URL,"get publishurl error");
                    }

                }else {
                    callback.onError(ERROR_PUBLISH_URL,"get publishurl error");
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Failures are dropped once login or push has already succeeded.
                if (isPushing||isLoggedIn)return;
                Logger.error("LiveVideoChatFragment", "onFail  error= " + error + "--message=" + message);

                // Codes -805, -3 and -4 reach onRequestFailed with the server's own code and
                // message; any other code becomes ERROR_PUBLISH_URL.
                if (error == -805){
                    callback.onRequestFailed(error, message);
                }else if (error == -3){
                    callback.onRequestFailed(error, message);
                }else if (error == -4){
                    callback.onRequestFailed(error, message);
                }else {
                    callback.onError(ERROR_PUBLISH_URL,"get publishurl error");
                }
            }
        });
        return true;
    }

    /**
     * Sends a pop report for the whole stream; stopVideoChatPush uses it when no user ID is given.
     * The success toast shows only while LiveConstants.isPlaying is false.
     */
    public void reportRoomInvalid(){

        LiveTakeTwoApi.getInstance()
                .reportRoomState("pop",
                        publishStreamId,
                        new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Logger.debug(getTag(ZegoPublisher.this),"上报房间失效接口成功 ok = "+result);
                                if (!LiveConstants.isPlaying){
                                    ToastUtil2.show("退出坐等成功");
                                }
                            }
                            @Override
                            public void onFail(int error, String msg) {
                                ToastUtil2.show(msg + " error: " + error);
                                Logger.debug(getTag(ZegoPublisher.this),"上报房间失效接口失败 message  = "+msg+" code = "+error);
                            }
                        });
    }

    /**
     * Same pop report as reportRoomInvalid, but naming one user who left the stream.
     */
    public void reportUserLeave(String userId){
        LiveTakeTwoApi.getInstance()
                .reportRoomStateForUser("pop",
                        userId,
                        publishStreamId,
                        new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Logger.debug(getTag(ZegoPublisher.this),"上报房间失效接口成功 ok = "+result);
                                if (!LiveConstants.isPlaying){
                                    ToastUtil2.show("退出坐等成功");
                                }
                            }
                            @Override
                            public void onFail(int error, String msg) {
                                ToastUtil2.show(msg + " error: " + error);
                                Logger.debug(getTag(ZegoPublisher.this),"上报房间失效接口失败 message  = "+msg+" code = "+error);
                            }
                        });
    }

    /**
     * Reports the stream with an add action; success sets reportRoomInfoSuccess, which
     * stopVideoChatPush needs before it sends any leave report. The optional callback hears either
     * outcome.
     */
    public void reportRoomInfo(String streamId,ReportRoomCallback callback){
        LiveTakeTwoApi.getInstance()
                .reportStreamState("add",
                        streamId,
                        new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Logger.debug(getTag(ZegoPublisher.this),"开启坐等成功 streamid = "+streamId);
                                ToastUtil2.show("开启坐等成功");
                                FileLogger.writeLogToFile(getTag(ZegoPublisher.this),"reportTrtcRoomInfo  onSuccess mPublishStreamId =  "+ publishStreamId);
                                reportRoomInfoSuccess = true;
                                if (callback != null){
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onFail(int error, String msg) {
                                Logger.debug(getTag(ZegoPublisher.this),"接入房间后上报服务器房间号失败 message  = "+msg+" code = "+error);
                                FileLogger.writeLogToFile(getTag(ZegoPublisher.this),"reportTrtcRoomInfo onFail 上报StreamId失败 mPublishStreamId = "+publishStreamId+"--message  = "+msg+" code = "+error );
                                reportRoomInfoSuccess = false;
                                if (callback != null){
                                    callback.onFail(error,msg);
                                }
                            }
                        });
    }


    /**
     * The value takes effect at the next startPublishing, when ZegoAvConfig is built.
     */
    public void setAvQuality(int avQ){
        this.avQuality = avQ;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Example: x = -9.6, y = 0.4 gives |x| > |y| and x < 0, so orientation 180; x = 0.5, y
            // = 9.7 gives 90. When neither reading exceeds 3 in size, as when the device lies
            // flat, nothing changes.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                // A tie between |x| and |y| goes to the y branch.
                if (Math.abs(x) > Math.abs(y)) {
                    if (beautyRenderer != null) {
                        beautyRenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                    }
                } else {
                    if (beautyRenderer != null) {
                        beautyRenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Fetches the current renderer from ZegoManager; setBeautyControlView must be called first for
     * the view to receive it.
     */
    public void updateBeautyRenderer(){
        beautyRenderer = ZegoManager.getInstance().getBeautyRenderer();
        if (beautyControlView != null){
            beautyControlView.setFaceBeautyManager(beautyRenderer);
        }
    }

    public void setBeautyControlView(MyBeautyControlView beautyControlView) {
        this.beautyControlView = beautyControlView;
    }

    public void setCallback(TrtcCallback switchCallback) {
        this.callback = switchCallback;
    }

    /**
     * Room events are only logged, except onTempBroken, which forwards three SDK codes to onError.
     */
    public IZegoRoomCallback roomCallback = new IZegoRoomCallback() {
        @Override
        public void onDisconnect(int errorCode, String roomID) {
            Logger.debug("code= " + errorCode + "---content= " + roomID);
        }

        @Override
        public void onKickOut(int reason, String roomID, String customReason) {
            Logger.debug("code= " + reason + "---content= " + roomID+"---s1= " + customReason);
        }

        @Override
        public void onReconnect(int errorCode, String roomID) {
            Logger.debug("code= " + errorCode + "---content= " + roomID);
        }

        @Override
        public void onRecvCustomCommand(String fromUserID, String fromUserName, String content, String roomID) {
            Logger.debug("s3= " + roomID + "---content= " + fromUserID+"---s1= " + fromUserName+"---s2= " + content);
        }

        @Override
        public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String roomID) {
            Logger.debug("zegoRoomInfo= " + zegoRoomInfo.roomSessionID + "---s= " + roomID);
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String roomID) {
            Logger.debug("zegoStreamInfos= " + zegoStreamInfos.length + "---content= " + roomID);
        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String roomID) {
            Logger.debug("code= " + type + "---content= " + roomID);
        }

        @Override
        public void onTempBroken(int errorCode, String roomID) {
            Logger.debug("code= " + errorCode + "---content= " + roomID);
            // The SDK code itself is passed on as the error code; any other code is only logged.
            switch (errorCode){
                case 60001015:
                    if(callback != null){
                        callback.onError(errorCode,"zego publish disconnect");
                    }
                    break;
                case 50001002:
                    if(callback != null){
                        callback.onError(errorCode,"zego publish timeout");
                    }
                    break;
                case 50001009:
                    if(callback != null){
                        callback.onError(errorCode,"zego loginroom timeout");
                    }
                    break;
            }
        }
    };

    /**
     * Counts event 3 from the live event callback; reset by event 4 or once a failure has been
     * reported.
     */
    public int publishRetryCount = 0;

    public IZegoLiveEventCallback liveEventCallback = new IZegoLiveEventCallback() {
        @Override
        public void onLiveEvent(int event, HashMap<String, String> hashMap) {
            Logger.debug("code= " + event + "---hashMap= " + hashMap.toString());
            switch (event){
                case 3:
                    // Pre-increment: the fourth event 3 without an event 4 between makes the count
                    // 4, over 3, so onPublishFailed fires and counting starts again.
                    if(++publishRetryCount > 3){
                        if(callback != null){
                            callback.onPublishFailed(ERROR_PUBLISH_START,"zego publish retry failed");
                        }
                        publishRetryCount = 0;
                    }
                    break;
                case 4:
                    publishRetryCount = 0;
                    break;
            }
        }
    };

    /**
     * Called when login finishes; isCreatingRoom is cleared on either outcome, so createRoom can
     * run again.
     */
    public IZegoLoginCompletionCallback loginCallback = new IZegoLoginCompletionCallback() {
        @Override
        public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
            Logger.debug("errorCode= " + errorCode + "---zegoStreamInfos= " + zegoStreamInfos.toString());
            isCreatingRoom = false;
            if (errorCode == SUCCESS) {
                isLoggedIn = true;
                // startPublishing returns ERROR_PREVIEW_NOT_READY if no preview view was set, so
                // startLocalPreview must run before login completes.
                int result = startPublishing();
                if (result != SUCCESS) {
                    if(callback != null){
                        callback.onError(result, "our publish failed " + errorCode);
                    }
                }
            }else {
                if(callback != null){
                    callback.onError(errorCode, "zego login failed " + errorCode);
                }
            }
        }
    };


    /**
     * initCheckHandler runs first so the check handler exists before publish success posts to it.
     * The room ID is publishStreamId, which createRoom must have filled. A false result means the
     * SDK refused the request at once; the later outcome arrives in loginCallback.
     */
    public synchronized boolean loginRoom(){

        initCheckHandler();
        liveRoom.setZegoRoomCallback(roomCallback);

        boolean result = liveRoom.loginRoom(publishStreamId, 1, loginCallback);
        if (!result){
            if(callback != null){
                callback.onError(ERROR_LOGIN_ROOM,"login room failed");
            }
        }
        return result;
    }

    /**
     * Stores the flag and view for startPublishing and setFrontCamera; the mic stays off and
     * mirror mode 1 is set. The sensor service comes from the constructor's Context, not this
     * argument.
     */
    public void startLocalPreview(boolean  frontCamera, TextureView previewView , Context context){
        Logger.debug(tag,"startLocalPreview");
        this.frontCamera = frontCamera;
        this.previewView = previewView;
        liveRoom.enableMic(false);
        liveRoom.setPreviewView(this.previewView);
        liveRoom.setPreviewViewMode(1);
        liveRoom.setVideoMirrorMode(1, 0);
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        liveRoom.startPreview();
    }

    /**
     * A state code of 0 with a non-empty stream ID counts as success; anything else is a publish
     * failure carrying the SDK code.
     */
    public IZegoLivePublisherCallback publisherCallback = new IZegoLivePublisherCallback() {
        @Override
        public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
            FileLogger.writeLogToFile(getTag(ZegoPublisher.this),"推流状态更新 stateCode= " + stateCode +" streamID=" + streamID);
            Logger.debug("code= " + stateCode + "---streamID= " + streamID);
            if (!StringUtils.isEmpty(streamID) && stateCode == 0) {
                isPushing = true;
                // Reinstalls the message listener and starts the 1 s pending-message ticks, which
                // need loginRoom to have built the check handler.
                CustomMessageDispatcher.liveUserAdapter = liveMsgListener;
                if (getCheckHandler(ZegoPublisher.this) != null){
                    getCheckHandler(ZegoPublisher.this).sendEmptyMessageDelayed(MSG_CHECK_MSG,1000);
                }
                // If the SDK reports a different stream ID it replaces publishStreamId, so later
                // pop reports name the stream actually pushed; both branches report success.
                if (TextUtils.equals(publishStreamId, streamID)){
                    if (callback != null){
                        callback.onPublishSuccess(stateCode,streamID);
                    }
                }else {
                    Logger.debug("mPublishStreamId= " + publishStreamId);
                    Logger.debug("streamID= " + streamID);
                    FileLogger.writeLogToFile(getTag(ZegoPublisher.this),"当前推流streamID 和 记录的 不一致 mPublishStreamId= " + publishStreamId +" streamID=" + streamID);
                    publishStreamId = streamID;
                    if (callback != null){
                        callback.onPublishSuccess(stateCode,streamID);
                    }
                }
            }else {
                if (callback != null){
                    callback.onPublishFailed(stateCode,"Zego Publish Failed");
                }
            }
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

        }

        @Override
        public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality zegoPublishStreamQuality) {

        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {

        }

        @Override
        public void onCaptureVideoFirstFrame() {

        }

        @Override
        public void onCaptureAudioFirstFrame() {

        }
    };


    /**
     * Needs previewView from startLocalPreview; without it the method returns
     * ERROR_PREVIEW_NOT_READY and nothing is sent. The callbacks are attached before
     * startPublishing2 so its first state update reaches publisherCallback.
     */
    public synchronized int startPublishing(){
        Logger.debug(tag, "mPusherURL= " + publishStreamId);
        avConfig = new ZegoAvConfig(avQuality);
        liveRoom.setAVConfig(avConfig);

        if (null != previewView) {
            liveRoom.setPreviewView(previewView);
            liveRoom.enableMic(micEnabled);
            liveRoom.enableCamera(true);
            // The mic follows micEnabled, but audio publishing is muted while video is published.
            liveRoom.muteAudioPublish(true);
            liveRoom.muteVideoPublish(false);
            liveRoom.setZegoLiveEventCallback(liveEventCallback);
            liveRoom.setZegoLivePublisherCallback(publisherCallback);

            Map<String,Object> configMap = new HashMap<>();
            // The decrypted publish URL is handed to the SDK under the publish_cdn_target key.
            configMap.put("publish_cdn_target", publishUrl);
            liveRoom.setPublishConfig(configMap);

            int protocol = 4;
            int flags = 0;
            // The stream ID is passed as both the stream ID and the title.
            boolean startPublishing = liveRoom.startPublishing2(publishStreamId,publishStreamId,protocol,flags);
            return startPublishing ? SUCCESS : ERROR_PUBLISH_START;
        }
        return ERROR_PREVIEW_NOT_READY;
    }

    public void stopLocalPreview(){

        Logger.debug(tag, "stopLocalPreview");
        if (liveRoom != null){
            liveRoom.stopPreview();
        }
    }

    /**
     * Order matters: the leave report goes out once while reportRoomInfoSuccess is true, the tick
     * schedule is cleared, then the room is left and, if pushing, publishing stops. An empty uid
     * reports the whole room; otherwise only that user.
     */
    public void stopVideoChatPush(String uid){

        Logger.debug(tag, "stopVideoChatPush  userid = " + uid+"---reportRoomInfoSuccess="+reportRoomInfoSuccess);

        if (reportRoomInfoSuccess){
            if (TextUtils.isEmpty(uid)){
                reportRoomInvalid();
            }else {
                reportUserLeave(uid);
            }
            reportRoomInfoSuccess = false;
        }

        this.msgCounter = 0;
        if (checkHandler != null){
            checkHandler.removeMessages(MSG_CHECK_MSG);
        }


        //请求服务器 推流url 还没有得到回复
        Logger.debug(tag,"stopVideoChatPush isCreatingRoom= "+isCreatingRoom);
        // Covers a stop before publishing succeeded; clearing the flags also ends the StateHandler
        // watchdog and makes a late server reply in createRoom be ignored.
        if (isCreatingRoom || isLoggedIn){
            liveRoom.logoutRoom();
            liveRoom.setZegoRoomCallback(null);
            isCreatingRoom = false;
            isLoggedIn = false;
        }

        Logger.debug(tag,"stopVideoChatPush mIsPushing= "+isPushing);
        // Nothing more needs undoing unless publishing succeeded.
        if (!isPushing)
            return;
        isPushing = false;
        if (liveRoom != null) {
            Logger.debug(tag, "stopVideoChatPush");
            liveRoom.logoutRoom();
            liveRoom.stopPublishing();
            liveRoom.setZegoRoomCallback(null);
            liveRoom.setZegoLiveEventCallback(null);
            liveRoom.setZegoLivePublisherCallback(null);
        }
    }

    /**
     * Does nothing when the camera is unchanged. The beauty renderer gets camera index 1 for front
     * and 0 for back, and the mirror mode is 1 for front and 2 for back.
     */
    public void setFrontCamera(boolean frontCamera) {

        if (this.frontCamera == frontCamera)
            return;

        this.frontCamera = frontCamera;
        if (LiveVideoConstants.beautyEnabled) {
            if (beautyRenderer != null) {
                beautyRenderer.onCameraChanged(this.frontCamera ? 1 : 0, CameraUtils.getCameraOrientation(this.frontCamera ? 1 : 0));
            }
        }

        if (liveRoom != null) {
            liveRoom.setVideoMirrorMode(this.frontCamera ? 1 : 2, 0);
            liveRoom.setFrontCam(this.frontCamera);
        }

    }
}

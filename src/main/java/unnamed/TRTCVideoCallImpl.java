/*
 * Runs one-to-one audio and video calls on a real-time room SDK, with custom instant messages as
 * call signals. The caller enters the room and then sends a dialing action to each target. The
 * callee receives that action through onCallMessage, rings, and on accept enters the same room and
 * replies with an accept action. Each signal goes through sendModel, which tracks delivery per
 * action code and retries on the timeoutThread handler; that handler also runs the no-answer,
 * ring-out and room-entry retry timers. Room events arrive in trtcListener, which updates the
 * shared call state and forwards events through a weak-reference listener fan-out, and the paths
 * that end a call finish in stopCall. setCallInfo must set the role before startCall or accept,
 * because enterTRTCRoom picks credentials by it and onEnterRoom picks the signalling step by it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.nama.utils.ThreadHelper;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.trtc.model.CallMessageStatus;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared call engine, normally reached through getInstance. It also acts as an accelerometer
 * listener, so that once startLocalVideo registers it the beauty renderer can follow the device
 * orientation.
 */
public class TRTCVideoCallImpl
        implements VideoCallEngine, SensorEventListener {

    private static final String TAG = "TRTCVideoCallImpl";

    /**
     * Ring and no-answer limit for ordinary calls, 45 000 ms. It also caps how old an incoming
     * dialing message may be in isMessageExpired, and handleDialing derives the callee's ring-out
     * delay from it.
     */
    private static final long CALL_TIMEOUT_MS = 45 * 1000L;
    /**
     * Shorter no-answer limit of 15 000 ms, used by onEnterRoom when the call scene is
     * "matchvideo".
     */
    private static final long MATCH_TIMEOUT_MS = 15 * 1000L;

    /**
     * Read and written only under the class lock, in getInstance and destroyInstance.
     */
    private static VideoCallEngine instance;
    private final Context context;

    /**
     * Room credentials for the current call. startCall fills them from its arguments and
     * enterTRTCRoom overwrites them from currentCall according to callRole. userId also serves as
     * this side's id when handleDialing checks whether an invitation lists us.
     */
    private int sdkAppId;
    private String userId = "";
    private String userSig;
    public TRTCCloud trtcCloud;
    private V2TIMManager imManager;
    private TXDeviceManager deviceManager;

    /**
     * Invited users who have not yet entered the room. Entry, rejection, busy replies and timeouts
     * remove them, and hangUp sends the hang-up action to whoever is left, or to friendId when the
     * list is empty.
     */
    private List<String> callTargets = new ArrayList<>();
    private Set<String> connectedUsers = new HashSet<>();
    /**
     * Remote users whose video is currently up, recorded even before the call connects so that the
     * accept handlers can replay availability afterwards. stopCall does not clear this set or the
     * audio set below.
     */
    private Set<String> videoAvailableUsers = new HashSet<>();
    private Set<String> audioAvailableUsers = new HashSet<>();
    /**
     * No-answer timers keyed by user id, so that cancelTimeout can pull the pending runnable off
     * the handler once that user is settled.
     */
    private Map<String, Runnable> timeoutRunnables = new HashMap<>();

    private TRTCInteralListenerManager listenerManager;
    /**
     * Set by accept and reject. The callee's ring-out timer in handleDialing stops the call only
     * while this flag is still false.
     */
    private boolean accepted = false;
    private boolean frontCamera;
    /**
     * Guards startLocalVideo so the camera is opened only once, until closeCamera clears the flag.
     */
    private boolean cameraOpened = false;


    /**
     * Delivery state of sent signals, keyed by action code alone and not by recipient;
     * updateMessageStatus writes it and scheduleSendRetry polls it.
     */
    private SparseArray<CallMessageStatus> messageStatuses = new SparseArray<>();
    /**
     * Both maps are keyed by room id. cancelledCalls records sponsor-cancel messages so that a
     * later dial or accept for the same room and sender is refused. stopCall clears neither map.
     */
    private SparseArray<CallModel> incomingCalls = new SparseArray<>();
    private SparseArray<CallModel> cancelledCalls = new SparseArray<>();
    /**
     * Handler on timeoutThread. Every delayed runnable here (no-answer, ring-out, entry retry and
     * send retry) runs on that thread, and stopCall drops all of them at once.
     */
    private Handler timeoutHandler;
    private HandlerThread timeoutThread;

    /**
     * The call in progress. On the callee side it is replaced by the parsed invitation; stopCall
     * and startCall reset it in place.
     */
    private CallModel currentCall = new CallModel();
    /**
     * Last value passed to setCallDuration while connected. It is handed to hangup as the call
     * time when a content check or a forced room exit ends the call.
     */
    private int callDuration;
    /**
     * startCall and handleDialing set this to 0, and a confirmed accept sets it to 1. stopCall
     * hands the current value to CallStateTracker before returning it to -1.
     */
    private int callState = -1;

    /**
     * inRoom is claimed as soon as a call starts or an invitation is taken, and it blocks a second
     * prepareCall. roomJoined turns true only on a successful onEnterRoom. connected turns true
     * only once an accept is confirmed, and it decides whether hangup hangs up or cancels/rejects.
     */
    private boolean inRoom = false;
    private boolean roomJoined = false;
    private boolean connected = false;

    // 0: called party, 1: sponsor, -1: not set
    private int callRole = -1;
    /**
     * The other party, set by setCallInfo. It is the hang-up target when callTargets is empty and
     * the sole heartbeat target.
     */
    private String friendId = "";

    private MyBeautyControlView beautyControlView = null;
    private FURenderer beautyRenderer;
    private SensorManager sensorManager;
    private TXCloudVideoView localVideoView;
    /**
     * Count of frames scored at or above the threshold since the last exitRoom. detectNsfw hangs
     * up when this count reaches the limit.
     */
    private int nsfwCount = 0;


    /**
     * Lazily creates the shared engine under the class lock. Once an instance exists, the context
     * passed on later calls is ignored.
     */
    public static VideoCallEngine getInstance(Context context) {
        synchronized (TRTCVideoCallImpl.class) {
            if (instance == null) {
                instance = new TRTCVideoCallImpl(context);
            }
            return instance;
        }
    }

    /**
     * Binds the shared messaging manager and the room cloud singleton, and starts the timeout
     * thread immediately so the handler can accept delayed runnables before init runs.
     */
    public TRTCVideoCallImpl(Context context) {
        this.context = context;
        imManager = V2TIMManager.getInstance();
        trtcCloud = TRTCCloud.sharedInstance(context);
        deviceManager = trtcCloud.getDeviceManager();

        listenerManager = new TRTCInteralListenerManager();

        timeoutThread = new HandlerThread("timeoutThread");
        timeoutThread.start();
        timeoutHandler = new Handler(timeoutThread.getLooper());
    }

    /**
     * Empty in this engine; network quality reaches listeners through
     * trtcListener.onNetworkQuality instead.
     */
    @Override
    public void setNetworkQualityCallback(CallNetworkQuality callNetworkQuality) {

    }

    @Override
    public void logout() {

    }

    /**
     * Empty here, because credentials arrive with each call: through startCall for the caller and
     * through the invitation's currentCall for the callee.
     */
    @Override
    public void login(int state, String userID, String sign, CallNetworkQuality callNetworkQuality) {

    }

    @Override
    public void onCallMessage(V2TIMMessage message, ChatMessage chatMessage) {
        Log.i("TRTCVideoCallImpl", "getCallMessage data = " + message.getLocalCustomData());
        Log.i("TRTCVideoCallImpl", "getCallMessage data1= " + chatMessage.getDesc());
        // The call payload is the JSON in the chat message's description. Only call types 1 and 2
        // are handled; other types are dropped without a report.
        CallModel newCallModel = JsonUtils.fromJson(chatMessage.getDesc(), CallModel.class);
        if (newCallModel != null) {
            if (newCallModel.callType == 2 || newCallModel.callType == 1) {
                // Installs the room listener before handling, so a callee that later accepts gets
                // its room callbacks here without ever going through prepareCall.
                trtcCloud.setListener(trtcListener);

                handleCallModel(newCallModel, message, chatMessage);

            }
        } else {
            // A payload that does not parse is only reported and logged; no state changes.
            EventReporter.getInstance().reportTrtcCallInfo("newCallModel == null", -10086);
            FileLogger.writeLogToFile(TAG, "newCallModel == null");
        }
    }

    /**
     * Start time of the current scoring run. It is written on the worker thread and read on the UI
     * thread to log the elapsed time.
     */
    public long nsfwStartTime;

    /**
     * Scores the frame off the main thread, then applies the result on the activity's UI thread. A
     * score at or above the minimum mutes local video, counts a hit and reports it; a lower score
     * or an exception unmutes. When hits reach newNsfwSexMaxNum the call is hung up with end
     * reason 10 and the count restarts at 0.
     */
    public void detectNsfw(Bitmap bitmap, Activity activity) {

        if (bitmap == null || activity == null) {
            return;
        }

        ThreadHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                nsfwStartTime = System.currentTimeMillis();
                FileLogger.writeLogToFile(TAG, "nfsw  start = ");
                // The result goes into the shared nsfwScore field rather than a local variable, so
                // the UI runnable below reads it back from the field.
                nsfwScore = NsfwDetector2.scoreBitmap(bitmap);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("TRTCVideoCallImpl", "onSnapshotComplete ");
                        try {
                            // Multiplies the score by 100 and rounds half up. A score of 0.873
                            // gives 87.0, the floor below keeps 87, and that value is compared
                            // with newNsfwMinSexScore.
                            double floatNsfw = new BigDecimal(nsfwScore * 100).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                            double intnsfw = Math.floor(floatNsfw);
                            Log.i("TRTCVideoCallImpl", "nsfw" + floatNsfw + " intnsfw =  " + intnsfw + " \uff1a" + (System.currentTimeMillis() - nsfwStartTime));
                            FileLogger.writeLogToFile(TAG, "nfsw  score = " + floatNsfw);
                            if (intnsfw >= LiveVideoConstants.newNsfwMinSexScore) {
                                trtcCloud.muteLocalVideo(true);
                                EventReporter.getInstance().reportNsfwCount(floatNsfw, false);
                                nsfwCount++;
                                reportNsfw(-1, floatNsfw, currentCall.aVRoomID);
                            } else {
                                trtcCloud.muteLocalVideo(false);
                            }
                        } catch (Exception e) {
                            FileLogger.writeLogToFile(TAG, "nfsw error = " + e.toString());
                            trtcCloud.muteLocalVideo(false);
                        }

                        Logger.verbose(TAG, "--nsfw_count=" + nsfwCount);
                        // The limit is checked after every scored frame, so the hang-up fires on
                        // the frame whose hit brings the count to the limit.
                        if (nsfwCount >= LiveVideoConstants.newNsfwSexMaxNum) {
                            Logger.verbose(TAG, "huangup--nsfw_count=" + nsfwCount
                                    + "--Constents.NEW_NSFW_SEX_MAX_NUM=" + LiveVideoConstants.newNsfwSexMaxNum);
                            reportNsfw(0, nsfwScore, currentCall.aVRoomID);
                            EventReporter.getInstance().reportNsfwCount(nsfwScore, true);
                            FileLogger.writeLogToFile(TAG, "nfsw huangup nsfw_count = " + nsfwCount);
                            Logger.verbose(TAG, "--callDuration=" + callDuration);

                            // Goes through the public hangup: a connected call sends the hang-up
                            // action, while an unconnected one is cancelled or rejected according
                            // to its role.
                            hangup(callDuration, 10, "\u5ba2\u6237\u7aef\u672c\u5730\u9274\u9ec4\u6302\u65ad");

                            nsfwCount = 0;
                        }
                    }
                });
            }
        });
    }

    /**
     * Fans each callback out to every registered listener. Listeners are held weakly, so a
     * collected screen drops out without unregistering. Each loop walks a copy, so a listener may
     * add or remove listeners from inside its callback.
     */
    public class TRTCInteralListenerManager implements TRTCVideoCallListener {

        /**
         * A copy-on-write list, so removeListener can remove entries while iterating. Cleared
         * references stay in the list until the next removeListener call sweeps them.
         */
        private CopyOnWriteArrayList<WeakReference<TRTCVideoCallListener>> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void onEnterRoom(final long result) {

            Logger.verbose(TAG, "onEnterRoom result= " + result);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onEnterRoom(result);
                }
            }
        }

        @Override
        public void onCallingTimeout(String userID, int callId) {
            Logger.verbose(TAG, "onCallingTimeout");
            if (listeners == null || listeners.size() == 0) {
                return;
            }
            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onCallingTimeout(userID, callId);
                }
            }
        }

        @Override
        public void onEnterRoomFailed(int reason) {

            Logger.verbose(TAG, "onEnterRoom reason= " + reason);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onEnterRoomFailed(reason);
                }
            }
        }

        @Override
        public void onUserLeave(String userID) {

            Logger.verbose(TAG, "onUserLeave userId= " + userID);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onUserLeave(userID);
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {

            Logger.verbose(TAG, "onUserAudioAvailable --userId = " + userId + "--isVideoAvailable= " + isVideoAvailable);

            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onUserAudioAvailable(userId, isVideoAvailable);
                }
            }
        }

        @Override
        public void onMicError(int code, String msg) {

            Logger.verbose(TAG, "onMicError code= " + code + "--msg=" + msg);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onMicError(code, msg);
                }
            }
        }

        @Override
        public void onUserEnter(final String userId) {

            Logger.verbose(TAG, "onUserEnter userId= " + userId);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onUserEnter(userId);
                }
            }
        }

        @Override
        public void onCallAccepted(String userId, int callId) {

            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onCallAccepted(userId, callId);
                }
            }
        }

        @Override
        public void onReject(String userId, int callId) {
            Logger.verbose(TAG, "onReject userId= " + userId);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onReject(userId, callId);
                }
            }
        }

        @Override
        public void onCallEnd(int callId, int endReason, String reason) {
            Logger.verbose(TAG, "onCallEnd ");
            if (listeners != null && listeners.size() != 0) {
                for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                    TRTCVideoCallListener listener = reference.get();
                    if (listener != null) {
                        Logger.debug("CALLMESSAGETEST", "onCallEnd" + System.currentTimeMillis() + "--hashCode--" + listener.hashCode());
                        listener.onCallEnd(callId, endReason, reason);
                    }
                }
            }

            // Runs after the fan-out even when there are no listeners. hangUp and
            // endCallWithReason call this before stopCall resets callRole, so the sponsor check
            // still sees role 1 there.
            if (callRole == 1 && MiChatApplication.pendingCallCount > 0) {
                HomeHelper.getInstance().refreshCallTime();
            }
        }

        @Override
        public void onInvited(String inviter, List<String> userIdList, int callType, CallModel model) {

            Logger.verbose(TAG, "onInvited userIdList= " + model.toString());
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onInvited(inviter, userIdList, callType, model);
                }
            }
        }

        @Override
        public void onCallingCancel(String userId, int callId) {
            Logger.debug("videomatchtest", "onCallingCancel userId = " + userId);

            if (listeners != null && listeners.size() != 0) {

                ArrayList<WeakReference<TRTCVideoCallListener>> weakReferences = new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners);

                Logger.debug("videomatchtest", "onCallingCancel listener = " + weakReferences.size());
                for (WeakReference<TRTCVideoCallListener> reference : weakReferences) {
                    TRTCVideoCallListener listener = reference.get();
                    if (listener != null) {
                        listener.onCallingCancel(userId, callId);
                        Logger.debug("videomatchtest", "onCallingCancel listener = " + listener.hashCode());
                    }
                }
            }
        }

        @Override
        public void onLineBusy(String userId, int callId) {

            Logger.verbose(TAG, "onLineBusy userId= " + userId);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onLineBusy(userId, callId);
                }
            }
        }

        @Override
        public void onNoResp(String userId, int callId) {

            Logger.verbose(TAG, "onNoResp userId= " + userId);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onNoResp(userId, callId);
                }
            }
        }

        @Override
        public void onError(int code, String msg) {

            Logger.verbose(TAG, "onError code= " + code + "--msg=" + msg);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            if (listeners != null && listeners.size() != 0) {
                for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                    TRTCVideoCallListener listener = reference.get();
                    if (listener != null) {
                        listener.onNetworkQuality(localQuality, remoteQuality);
                    }
                }
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {

            Logger.verbose("videomatchtest", "onUserVideoAvailable --userId = " + userId + "--isVideoAvailable= " + isVideoAvailable);

            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onUserVideoAvailable(userId, isVideoAvailable);
                }
            }

        }

        @Override
        public void onCameraError(int code, String msg) {

            Logger.verbose(TAG, "onCameraError code= " + code + "--msg=" + msg);
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (WeakReference<TRTCVideoCallListener> reference : new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners)) {
                TRTCVideoCallListener listener = reference.get();
                if (listener != null) {
                    listener.onCameraError(code, msg);
                }
            }
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {

            if (listeners != null && listeners.size() != 0) {

                List<WeakReference<TRTCVideoCallListener>> trtcVideoCallListenerList = new ArrayList<WeakReference<TRTCVideoCallListener>>(listeners);

                for (WeakReference<TRTCVideoCallListener> reference : trtcVideoCallListenerList) {
                    TRTCVideoCallListener listener = reference.get();
                    if (listener != null) {
                        listener.onUserVoiceVolume(volumeMap);
                    }
                }
            }
        }

        /**
         * There is no duplicate check, so registering the same listener twice delivers each
         * callback to it twice.
         */
        public void addListener(TRTCVideoCallListener listener) {

            Logger.debug("videomatchtest", "addListenter=" + listener.hashCode());

            WeakReference<TRTCVideoCallListener> reference =
                    new WeakReference<TRTCVideoCallListener>(listener);
            listeners.add(reference);
            Logger.debug("videomatchtest", "addListenter trtcVideoCallListeners=" + listeners.size());
        }


        /**
         * Sweeps cleared references and removes every entry that refers to this listener,
         * duplicates included; the comparison is by identity.
         */
        public void removeListener(TRTCVideoCallListener listener) {

            synchronized (this) {

                for (WeakReference<TRTCVideoCallListener> reference : listeners) {
                    if (reference.get() == null) {
                        listeners.remove(reference);
                        Logger.debug("videomatchtest", "removeListenter " + System.currentTimeMillis() + "--hashCode--" + listener.hashCode());
                    } else {
                        if (reference.get() == listener) {
                            listeners.remove(reference);
                            Logger.debug("videomatchtest", "removeListenter " + System.currentTimeMillis() + "--hashCode--" + listener.hashCode());
                        }
                    }
                }
                Logger.debug("videomatchtest", "mWeakReferenceList.size" + listeners.size());
            }

        }

    }

    /**
     * Room events from the SDK. A successful entry drives the signalling step for the current
     * role; errors and forced exits end the call; remote user events update the shared sets before
     * being forwarded.
     */
    private TRTCCloudListener trtcListener = new TRTCCloudListener() {

        @Override
        public void onEnterRoom(long result) {
            Logger.debug("腾讯trtc回调 onEnterRoom--result= " + result);
            // A negative result means entry failed. Code -3308 is retried 5 s later by
            // scheduleEnterRoomCheck; any other code ends the call at once and reports onError.
            if (result < 0) {
                EventReporter.getInstance().reportTrtcCallInfo("加入房间失败", (int) result);
                FileLogger.writeLogToFile(TAG, "mTRTCCloudListener onEnterRoom: " + result);
                if (result == -3308) {
                    scheduleEnterRoomCheck((int) result);
                } else {
                    stopCall();
                    if (listenerManager != null) {
                        listenerManager.onError((int) result, "enterRoomFailed");
                    }
                }
            } else {
                roomJoined = true;
                // The callee answers only after it is inside the room, by sending accept (130) to
                // the sponsor. It is marked connected when that message is confirmed delivered.
                if (callRole == 0) {
                    currentCall.mCallstatus = CallModel.eCallEstablish;
                    sendAction(currentCall.callSponsor, 130, currentCall);
                } else if (callRole == 1) {

                    Logger.info("CALLMESSAGETEST", "主叫加入房间成功");
                    currentCall.mCallstatus = CallModel.eCallWait;
                    // The caller dials only after its own entry succeeds. It sends 129 to each
                    // target and starts one no-answer timer per target.
                    for (String id : currentCall.targets) {
                        Logger.info("CALLMESSAGETEST", "主叫加入房间成功 发送129信令 userId = " + id + " 房间号id= " + currentCall.aVRoomID);
                        sendAction(id, 129, currentCall);
                    }

                    // Match calls time out after 15 s and play no outgoing ring; other calls wait
                    // 45 s and start the ring.
                    if (currentCall.callScene.equals("matchvideo")) {
                        for (String id : currentCall.targets) {
                            startTimeoutTimer(id, currentCall.aVRoomID, MATCH_TIMEOUT_MS);
                        }
                    } else {
                        for (String id : currentCall.targets) {
                            startTimeoutTimer(id, currentCall.aVRoomID, CALL_TIMEOUT_MS);
                        }
                        CallNotifyHelper.startOutgoing();
                    }
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle bundle) {
            FileLogger.writeLogToFile(TAG, "mTRTCCloudListener onError: " + errCode + " " + errMsg);
            Logger.debug("腾讯trtc回调 onError--errCode= " + errCode + "---errMsg= " + errMsg + "--extraInfo=" + bundle.toString());
            // Codes in the shared ignore list and -3325 are dropped. The camera and microphone
            // code groups are reported without ending the call, and -1322 and -1323 are dropped.
            // Any other code stops the call and reports onError.
            if (!ChatManager.ignoredErrorCodes.contains(errCode)
                    && errCode != -3325) {
                if (errCode == -1301 || errCode == -1314 || errCode == -1315 || errCode == -1316) {

                    if (listenerManager != null) {

                        listenerManager.onCameraError(errCode, errMsg);

                    }

                } else if (errCode == -1302 || errCode == -1317 || errCode == -1318 || errCode == -1319 || errCode == -1320) {

                    if (listenerManager != null) {
                        listenerManager.onMicError(errCode, errMsg);
                    }

                } else if (errCode != -1322 && errCode != -1323) {
                    stopCall();
                    if (roomJoined) {
                        exitRoom();
                    }

                    if (listenerManager != null) {
                        listenerManager.onError(errCode, errMsg);
                    }
                }

            }
        }

        @Override
        public void onExitRoom(int reason) {
            FileLogger.writeLogToFile(TAG, "mTRTCCloudListener onExitRoom: " + reason);
            Logger.debug("腾讯trtc回调 onExitRoom--reason= " + reason);
            // Only reasons 1 and 2 end the call, with end reasons 11 and 12; any other exit reason
            // is only logged.
            if (reason == 1) {
                hangup(callDuration, 11, "被服务器踢出当前房间");
            } else if (reason == 2) {
                hangup(callDuration, 12, "当前房间整个被解散");
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            if (listenerManager != null) {
                listenerManager.onNetworkQuality(trtcQuality, arrayList);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            Logger.debug("腾讯trtc回调 onRemoteUserEnterRoom--userId= " + userId);

            // A target entering the room counts as an answer: it leaves the pending list, its
            // no-answer timer is cancelled and the ring stops.
            connectedUsers.add(userId);
            callTargets.remove(userId);
            cancelTimeout(userId);

            CallNotifyHelper.stop();

            // This runs only when the call is already connected; an entry that arrives before the
            // accept is confirmed skips the tracker and the audio listener.
            if (callState == 1) {

                CallStateTracker.getInstance().onRemoteEnter();
                registerAudioFrameListener();

            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Logger.debug("腾讯trtc回调 onRemoteUserLeaveRoom--userId= " + userId + "---reason= " + reason);

            // Any remote departure ends the whole call with end reason 4, whatever other users
            // remain.
            connected = false;
            roomJoined = false;

            connectedUsers.remove(userId);
            callTargets.remove(userId);


            endCallWithReason(4, "对方挂断");

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Logger.debug("腾讯trtc回调 onUserAudioAvailable--userId= " + userId + "---available= " + available);
            // Only loss of audio is forwarded to listeners; gaining audio is just recorded in the
            // set.
            if (available) {
                audioAvailableUsers.add(userId);
            } else {
                audioAvailableUsers.remove(userId);
                if (listenerManager != null) {
                    listenerManager.onUserAudioAvailable(userId, available);
                }
            }

        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Logger.debug("腾讯trtc回调 onUserVideoAvailable--userId= " + userId + "---available= " + available);
            // Gained video is forwarded only once connected; before that it is just recorded, and
            // the accept handlers replay it for the accepting user.
            if (available) {
                videoAvailableUsers.add(userId);
                if (connected) {
                    if (listenerManager != null) {
                        listenerManager.onUserVideoAvailable(userId, available);
                    }
                }

            } else {

                videoAvailableUsers.remove(userId);
                if (listenerManager != null) {

                    listenerManager.onUserVideoAvailable(userId, available);

                }
            }

        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // Builds a user-to-volume map for listeners. Entries without a user id are stored
            // under this side's userId.
            Map<String, Integer> map = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                String id = info.userId != null ? info.userId : userId;
                map.put(id, info.volume);
            }

            if (null != listenerManager) {
                listenerManager.onUserVoiceVolume(map);
            }
        }
    };

    /**
     * Ends a connected call. It leaves the room, sends 134 with the call time to each remaining
     * target (or to friendId when none remain), notifies listeners while currentCall still holds
     * this call, and then resets the state.
     */
    private void hangUp(int callTime, int endReason, String reasonMsg) {
        Logger.debug("singleHangup");
        exitRoom();
        if (null != callTargets && callTargets.size() > 0) {
            for (String userId : callTargets) {
                Logger.debug("singleHangup---id= " + userId + " ,callTime :" + callTime);
                sendModel(userId, 134, currentCall, callTime);
            }
        } else {
            Logger.debug("singleHangup---friendId= " + friendId + " ,callTime :" + callTime);
            sendModel(friendId, 134, currentCall, callTime);
        }
        if (null != listenerManager) {

            listenerManager.onCallEnd(currentCall.aVRoomID, endReason, reasonMsg);

        }
        stopCall();
    }

    /**
     * Caller-side cancel before anyone answered: leaves the room and sends 131 to each target
     * still pending, then resets the state.
     */
    private void cancelCallBySponsor() {
        Logger.debug("sponsorCancelCall");
        exitRoom();
        for (String id : callTargets) {
            sendAction(id, 131, currentCall);
        }
        stopCall();
    }

    /**
     * Starts or stops the preview on localVideoView. Starting without a view only shows a toast,
     * and SDK exceptions are logged instead of thrown.
     */
    private void setLocalPreview(boolean start) {
        try {
            if (start) {
                if (localVideoView != null) {
                    trtcCloud.startLocalPreview(frontCamera, localVideoView);
                } else {
                    ToastUtil2.show("无法找到一个空闲的 View 进行预览，本地预览失败。");
                }
            } else {
                trtcCloud.stopLocalPreview();
                if (localVideoView != null) {
                    localVideoView.removeVideoView();
                }
            }

        } catch (Exception e) {
            Log.i(TAG, "startSDKLocalPreview exception  = " + e.toString());
        }
    }

    // Action codes: 129 dialing, 130 accept, 131 sponsor cancel, 132 no response, 133 reject, 134 hang up, 135 line busy
    public CallActionListener callMessageListener = new CallActionListener() {
        // A confirmed dial (129) is only logged. A confirmed accept (130) for the current call is
        // what marks the callee connected, notifies listeners, and replays video availability the
        // sponsor reported earlier.
        @Override
        public void onSendSuccess(String userId, int action, CallModel callModel) {
            if (action == 129) {
                if (isCallMatching(userId, action, callModel)) {
                    Logger.debug("CALLMESSAGETEST", "主叫信令成功");
                } else {
                    Logger.debug("CALLMESSAGETEST", "当前信令和缓存信令比对不一致");
                }
            } else if (action == 130) {
                if (isCallMatching(userId, action, callModel)) {

                    Logger.debug("CALLMESSAGETEST", "接听信令成功");

                    connected = true;
                    callState = 1;
                    if (null != listenerManager) {
                        listenerManager.onCallAccepted(userId, callModel.aVRoomID);
                    }
                    if (videoAvailableUsers.contains(userId) && listenerManager != null) {
                        listenerManager.onUserVideoAvailable(userId, true);
                    }
                } else {
                    Logger.debug("CALLMESSAGETEST", "当前信令和缓存信令比对不一致");
                }

            }
        }

        // Reached once the retry poller gives up. A failed dial ends the call with reason -1; a
        // failed accept ends it with -2, but only if the room was already joined; for any other
        // action the status entry is dropped.
        @Override
        public void onSendFailed(String userId, int errCode, String errMsg, int useraction, CallModel callModel) {

            if (useraction == 129) {
                if (isCallMatching(userId, useraction, callModel)) {
                    Logger.debug("CALLMESSAGETEST", "主叫信令失败");
                    endCallWithReason(-1, "主叫信令失败");
                    EventReporter.getInstance().reportTrtcCallInfo("主叫信令发送失败= " + callModel.aVRoomID, -10086);
                    FileLogger.writeLogToFile(TAG, "主叫信令发送失败= " + callModel.aVRoomID);
                } else {
                    Logger.debug("CALLMESSAGETEST", "129当前信令和缓存信令比对不一致");
                    EventReporter.getInstance().reportTrtcCallInfo("129当前信令和缓存信令比对不一致", -10086);
                    FileLogger.writeLogToFile(TAG, "129当前信令和缓存信令比对不一致= " + callModel.aVRoomID);
                }
            } else if (useraction == 130) {

                if (isCallMatching(userId, useraction, callModel)) {
                    if (roomJoined) {
                        endCallWithReason(-2, "接听信令发送失败");
                    }
                    EventReporter.getInstance().reportTrtcCallInfo("接听信令发送失败" + callModel.aVRoomID, -10086);
                    FileLogger.writeLogToFile(TAG, "接听信令发送失败= " + callModel.aVRoomID);
                } else {
                    Logger.debug("CALLMESSAGETEST", "130当前信令和缓存信令比对不一致");
                    EventReporter.getInstance().reportTrtcCallInfo("130当前信令和缓存信令比对不一致", -10086);
                    FileLogger.writeLogToFile(TAG, "130当前信令和缓存信令比对不一致= " + callModel.aVRoomID);
                }

            } else {
                Logger.debug("CALLMESSAGETEST", "remove action= " + useraction + " 失败房间号= " + callModel.aVRoomID);
                messageStatuses.remove(useraction);
                FileLogger.writeLogToFile(TAG, "其他信令 重发失败= " + callModel.aVRoomID + "--useraction= " + useraction);
                EventReporter.getInstance().reportTrtcCallInfo("其他信令 重发失败= " + callModel.aVRoomID + "--useraction= " + useraction, -10086);
            }
        }
    };

    /**
     * Resets per-call state and removes every pending runnable on the timeout handler, cancelling
     * all no-answer, ring-out, entry-retry and send-retry timers together. It does not leave the
     * room, so callers that need to leave call exitRoom themselves.
     */
    private void stopCall() {
        Logger.debug("CALLMESSAGETEST", "stopCall");
        // A null model is replaced with a new one. Otherwise the heartbeat and notification for
        // the room are stopped before the model is reset in place.
        if (currentCall == null) {
            currentCall = new CallModel();
        } else {

            HeartbeatManager.getInstance().stopHeart(currentCall.aVRoomID);
            CallNotificationHelper.clearNotification(currentCall.aVRoomID);

            currentCall.reset();
        }

        callDuration = 0;
        callRole = -1;
        friendId = "";
        inRoom = false;
        roomJoined = false;

        connected = false;

        callTargets.clear();
        connectedUsers.clear();

        messageStatuses.clear();
        accepted = false;

        timeoutHandler.removeCallbacksAndMessages(null);
        CallNotifyHelper.stop();
        LiveVideoConstants.isCalling = false;

        MiChatApplication.currentCallType = 0;

        CallStateTracker.getInstance().onCallStop(callState);
        callState = -1;
    }

    // msgStatus: 1 sending, 2 sent, 3 failed
    private void updateMessageStatus(String userId, int action, CallModel callModel, int msgStatus) {
        // Status 2 (sent) removes the entry. Status 1 or 3 updates an existing entry or creates
        // one, and each 3 adds one to the error count that scheduleSendRetry compares with 2. An
        // existing entry keeps the recipient and model it was created with.
        if (msgStatus == 2) {
            messageStatuses.remove(action);
        } else {
            CallMessageStatus callMessageStatus = messageStatuses.get(action);
            if (callMessageStatus != null) {
                Logger.info("CALLMESSAGETEST", "信令不为null  action = " + action + " -房间号 = " + callMessageStatus.getAvRoomid() + "--msgStatus= " + msgStatus);
                callMessageStatus.setMsgStatus(msgStatus);
                if (msgStatus == 3) {
                    int count = callMessageStatus.getErrorCount() + 1;
                    callMessageStatus.setErrorCount(count);
                }
                messageStatuses.put(action, callMessageStatus);
            } else {
                Logger.info("CALLMESSAGETEST", "信令为null 重新添加 action = " + action + " -房间号 = " + callModel.aVRoomID + "--msgStatus= " + msgStatus);
                callMessageStatus = new CallMessageStatus();
                callMessageStatus
                        .setCallModel(callModel)
                        .setToUserid(userId)
                        .setCallAction(action)
                        .setAvRoomid(callModel.aVRoomID)
                        .setCallUUID(callModel.CallUUID)
                        .setMsgStatus(msgStatus);

                messageStatuses.put(action, callMessageStatus);
            }
        }
    }

    /**
     * Posts a no-answer timer for one target. The runnable acts only if currentCall still has the
     * same room id; if so it sends 132, reports no response, drops the target and ends the call
     * with reason 2.
     */
    private void startTimeoutTimer(String userId, int roomId, long timeout) {
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                int callId = roomId;
                Log.d(TAG, "timeout runnable:" + userId + " callid:" + callId);
                if (currentCall != null && currentCall.aVRoomID == callId) {
                    sendAction(userId, 132, currentCall);
                    if (null != listenerManager) {
                        listenerManager.onNoResp(userId, callId);
                    }
                    Log.d(TAG, userId + " no response");
                    callTargets.remove(userId);
                    cancelTimeout(userId);
                    endCallWithReason(2, "对方无响应");
                }
            }
        };
        timeoutRunnables.put(userId, timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, timeout);
    }

    /**
     * Retries room entry 5 s after code -3308. enterTRTCRoom counts attempts: after the first
     * attempt the count is 1, so one retry runs and raises it to 2, and if that fails too, the
     * next check sees 2 and gives up with onError. The retry repeats accept for a ringing callee
     * or enterTRTCRoom for a caller still entering; in any other state it does nothing.
     */
    private void scheduleEnterRoomCheck(final int errCode) {

        Runnable enterRoomCheckRunnable = new Runnable() {
            @Override
            public void run() {

                if (currentCall.mRetryEnterRoomCount >= 2) {

                    stopCall();
                    if (listenerManager != null) {
                        listenerManager.onError(errCode, "enterRoomFailed");
                    }

                } else if (callRole == 0) {
                    if (currentCall.mCallstatus == CallModel.eCallIncoming) {
                        int result = accept();
                        if (result != 0) {
                            stopCall();
                            if (listenerManager != null) {
                                listenerManager.onError(result, "enterRoomFailed");
                            }
                        }
                    }
                } else if (callRole == 1) {
                    if (currentCall.mCallstatus == CallModel.eCallEnter) {

                        int result = enterTRTCRoom();
                        if (result != 0) {
                            stopCall();
                            if (listenerManager != null) {
                                listenerManager.onError(result, "enterRoomFailed");
                            }
                        }
                    }
                }
            }
        };
        timeoutHandler.postDelayed(enterRoomCheckRunnable, 5000);
    }

    /**
     * Both times are in seconds, so the gap is scaled to milliseconds. A message sent at 990 with
     * server time 1000 gives 10 000 ms, which is not expired; a 50 s gap gives 50 000 ms, which
     * exceeds 45 000 and counts as expired.
     */
    private boolean isMessageExpired(V2TIMMessage message, long serverTime) {

        return (serverTime - message.getTimestamp()) * 1000 > CALL_TIMEOUT_MS;

    }

    /**
     * Stops the timeout thread and tears down local media, remote views and the room; it does not
     * run stopCall, so call state is left as it was.
     */
    @Override
    public void destroy() {
        timeoutHandler.removeCallbacks(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            timeoutThread.quitSafely();
        } else {
            timeoutThread.quit();
        }

        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopLocalAudio();
            trtcCloud.stopAllAudioEffects();
            trtcCloud.stopAllRemoteView();
            trtcCloud.exitRoom();
        }
    }

    /**
     * Destroys and forgets the shared engine, so the next getInstance builds a new one with a
     * fresh timeout thread.
     */
    public static void destroyInstance() {
        synchronized (TRTCVideoCallImpl.class) {
            if (instance != null) {
                instance.destroy();
                instance = null;
            }
        }
    }

    /**
     * Configures beauty and the encoder from LiveVideoConstants, picks credentials by role (the
     * callee uses the passivity pair, any other role the initiative pair), and enters the room as
     * anchor in the video-call scene. Returns 0 once entry is requested, or -7 when the app id is
     * 0 or the user id or signature is empty. Whether entry succeeded arrives later in
     * onEnterRoom.
     */
    private int enterTRTCRoom() {
        Logger.debug("enterTRTCRoom " + currentCall.toString());
        // Built-in beauty is used only when frames are not routed through the custom renderer that
        // startLocalVideo installs.
        if (!LiveVideoConstants.customCameraData) {
            Logger.debug("enterTRTCRoom 基础美颜");
            TXBeautyManager manager = trtcCloud.getBeautyManager();
            manager.setBeautyStyle(1);
            manager.setBeautyLevel(6);
        }

        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        Logger.debug("enterTRTCRoom Constents.TRTC_VIDEO_RESOLUTION=" + LiveVideoConstants.videoResolution);
        encParam.videoResolution = LiveVideoConstants.videoResolution;
        encParam.videoFps = LiveVideoConstants.videoFps;
        encParam.videoBitrate = LiveVideoConstants.videoBitrate;
        encParam.videoResolutionMode = 1;
        encParam.enableAdjustRes = true;
        trtcCloud.setVideoEncoderParam(encParam);
        Log.d(TAG, "enterTRTCRoom: " + userId + " room:" + currentCall.aVRoomID);

        // The attempt is counted before the credential check, so a -7 return still uses up one
        // attempt as seen by scheduleEnterRoomCheck.
        currentCall.mRetryEnterRoomCount++;

        if (currentCall != null) {

            if (callRole == 0) {
                sdkAppId = currentCall.trtcappid;
                userId = currentCall.trtcPassivityUserid;
                userSig = currentCall.trtcPassivityUsersign;
            } else {
                sdkAppId = currentCall.trtcappid;
                userId = currentCall.trtcInitiativeUserid;
                userSig = currentCall.trtcInitiativeUsersign;
            }

            if (sdkAppId != 0 && !StringUtils.isEmpty(userId) && !StringUtils.isEmpty(userSig)) {

                TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(sdkAppId, userId,
                        userSig, currentCall.aVRoomID, "", "");

                params.role = TRTCCloudDef.TRTCRoleAnchor;
                // Volume reports every 300 ms feed trtcListener.onUserVoiceVolume.
                trtcCloud.enableAudioVolumeEvaluation(300);
                trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
                trtcCloud.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
                trtcCloud.startLocalAudio();

                trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);

                return 0;

            } else {

                return -7;

            }
        }

        return -8;

    }

    /**
     * Leaves the room and stops local capture and ringing. It also clears the content-check count
     * and sets nsfwMinVersionNum to 100. Exceptions are only logged, so callers go on to stopCall.
     */
    private void exitRoom() {
        Logger.verbose(TAG, "exitRoom");
        try {
            if (trtcCloud != null) {
                trtcCloud.stopLocalPreview();
                trtcCloud.stopLocalAudio();
                trtcCloud.exitRoom();
            }
            CallNotifyHelper.stop();
            nsfwCount = 0;
            LiveVideoConstants.nsfwMinVersionNum = 100;
            Log.i(TAG, "exitRoom stopHeart");
        } catch (Exception e) {
            FileLogger.writeLogToFile(TAG, "exitRoom error " + e.toString());
        }
    }

    /**
     * Shared end path: leave the room, notify listeners with the given reason while currentCall
     * still holds this call, then reset.
     */
    private void endCallWithReason(int endReason, String reasonMsg) {
        exitRoom();
        if (null != listenerManager) {

            listenerManager.onCallEnd(currentCall.aVRoomID, endReason, reasonMsg);

        }
        stopCall();
    }

    /**
     * Handles a remote signal only for the current call; a room id of 0 or below, or a different
     * room, is ignored. Cases follow the action table above: 131 cancel, 132 no response, 133
     * reject, 134 hang-up, 135 busy.
     */
    private void handleRemoteAction(int action, CallModel callModel, String userId) {
        if (currentCall.aVRoomID > 0 && currentCall.aVRoomID == callModel.aVRoomID) {
            stopCall();

            switch (action) {
                case 131:
                    Logger.debug("videomatchtest", "VIDEO_CALL_ACTION_SPONSOR_CANCEL userId = " + userId);
                    if (listenerManager != null) {
                        Logger.debug("videomatchtest", "VIDEO_CALL_ACTION_SPONSOR_CANCEL userId = " + userId);
                        listenerManager.onCallingCancel(userId, callModel.aVRoomID);
                    }
                    if (callRole == 0) {
                        CallNotificationHelper.clearNotification(callModel.aVRoomID);
                    }
                    break;
                case 132:
                    if (null != listenerManager) {
                        listenerManager.onCallingTimeout(userId, callModel.aVRoomID);
                    }
                    if (callRole == 0) {
                        CallNotificationHelper.clearNotification(callModel.aVRoomID);
                    }
                    break;
                case 133:
                    exitRoom();
                    callTargets.remove(userId);
                    if (null != listenerManager) {
                        listenerManager.onReject(userId, callModel.aVRoomID);
                    }
                    break;
                case 134:
                    exitRoom();
                    if (null != listenerManager) {
                        listenerManager.onCallEnd(callModel.aVRoomID, 3, "Remote Cancel");
                    }
                    break;
                case 135:
                    exitRoom();
                    callTargets.remove(userId);
                    if (null != listenerManager) {
                        listenerManager.onLineBusy(userId, callModel.aVRoomID);
                    }
                    break;
                default:
                    break;
            }
            // Cancels the sender's no-answer timer once its signal has settled the call.
            if (callModel.userAction != 129) {
                cancelTimeout(userId);
            }
        }
    }

    /**
     * Decides whether an incoming dial becomes the current call. Checks run in order: an expired
     * message is dropped; a repeat for the current room from the same sponsor is ignored, while a
     * different sponsor gets busy (135); being in a room where we are a target, or any active call
     * type, also answers busy; a group call that does not list us, or a call this sender already
     * cancelled, is ignored. Being synchronized, concurrent dials are checked one at a time.
     */
    private synchronized void handleDialing(CallModel invite, V2TIMMessage v2TIMMessage, ChatMessage chatMessage) {

        String sender = v2TIMMessage.getSender();

        long serverTime = V2TIMManager.getInstance().getServerTime();

        // server time and message timestamp are in seconds
        long leftTime = CALL_TIMEOUT_MS - (serverTime - v2TIMMessage.getTimestamp()) * 1000L;

        // leftTime is what remains of the 45 s window: a message 10 s old leaves 35 000 ms for the
        // ring-out timer posted below.
        if (!isMessageExpired(v2TIMMessage, serverTime)) {

            if (invite.aVRoomID > 0 && invite.aVRoomID == currentCall.aVRoomID) {

                if (invite.callSponsor.equals(currentCall.callSponsor)) {

                    Logger.info(TAG, "通话发起人一致  信令重复");
                    return;
                }

                sendAction(sender, 135, invite);

                Logger.info(TAG, "如果通话房间一致  但是发起人不一致，需要回复135");
                return;
            }

            // userId is this side's room user id, the field enterTRTCRoom and startCall set.
            if (inRoom && invite.targets.contains(userId)) {

                sendAction(sender, 135, invite);

                Logger.info(TAG, "已经在通话房间中    对方邀请你视频通话 需要提示对方你正忙");

                return;
            }
            // Any non-zero application-wide call type means a call of some kind is already active.
            if (MiChatApplication.currentCallType != 0) {
                sendAction(sender, 135, invite);

                FileLogger.writeLogToFile(TAG, "handleDialing busy : aVRoomID " + currentCall.aVRoomID);

                Logger.info(TAG, "视频通话状态在通话中时  也需要告诉对方 我正忙");

                return;
            }

            if (!TextUtils.isEmpty(invite.imGroupID) && !invite.targets.contains(userId)) {

                Logger.info(TAG, "虽然是群组聊天，但是对方并没有邀请我，我不做处理");
                return;

            }
            if (cancelledCalls.get(invite.aVRoomID) != null && cancelledCalls.get(invite.aVRoomID).sender.equals(invite.sender) && invite.targets.contains(userId)) {
                Logger.info(TAG, "信令发送人 和接收人也一致 直接返回信令无效");
                return;
            }

            // We are removed from the target list, so listeners receive only the other invitees.
            invite.targets.remove(userId);
            List<String> needImTargets = invite.targets;
            inRoom = true;
            currentCall = invite;
            Log.i(TAG, "handleDialing r =|" + currentCall.video_resolution + "|f =" + currentCall.video_fps + "|b=" + currentCall.video_bitrate);
            // The caller's video and content-check settings become process-wide values.
            // CallLauncher then checks and clamps them before the call uses them.
            LiveVideoConstants.videoResolution = currentCall.video_resolution;
            LiveVideoConstants.videoFps = currentCall.video_fps;
            LiveVideoConstants.videoBitrate = currentCall.video_bitrate;
            LiveVideoConstants.customCameraData = currentCall.custom_camera_data == 1;
            CallLauncher.verifyTrtcParams();
            LiveVideoConstants.nsfwCheckPeriod = currentCall.nsfw_check_period;
            LiveVideoConstants.nsfwSexNum = currentCall.nsfw_sex_num;
            LiveVideoConstants.nsfwMinVersionNum = currentCall.nsfw_min_version_num;
            LiveVideoConstants.nsfwMinSexScore = currentCall.nsfw_min_sex_score;
            CallLauncher.clampNsfwDefaults();

            // With no listener manager nothing rings and the invitation is only reported, though
            // inRoom and currentCall are already set.
            if (null != listenerManager) {
                listenerManager.onInvited(sender, needImTargets, currentCall.callType, invite);
                CallNotifyHelper.startIncoming();
                callState = 0;
                currentCall.mCallstatus = CallModel.eCallIncoming;
                MiChatApplication.currentCallType = currentCall.callType;
                incomingCalls.put(currentCall.aVRoomID, currentCall);
                // Ring-out: if neither accept nor reject has run within the remaining time,
                // listeners get a timeout for friendId and the call is reset.
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!accepted) {
                            if (null != listenerManager) {
                                listenerManager.onCallingTimeout(friendId, currentCall.aVRoomID);
                            }
                            stopCall();
                        }
                    }
                }, leftTime);

                EventBus.getDefault().post(new LiveCloseEvent(sender, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
            } else {
                EventReporter.getInstance().reportTrtcCallInfo("mTRTCInteralListenerManager == null", -10086);
                FileLogger.writeLogToFile(TAG, "mTRTCInteralListenerManager == null");
            }

        } else {
            Log.i(TAG, "信令已经超时  过期信令");
            EventReporter.getInstance().reportTrtcCallInfo("信令已经超时  过期信令 消息时间= " + v2TIMMessage.getTimestamp() + "当前时间= " + System.currentTimeMillis() / 1000, -10086);
            FileLogger.writeLogToFile(TAG, "信令已经超时  过期信令 消息时间= " + v2TIMMessage.getTimestamp() + "当前时间= " + System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Routes a parsed signal by its action code. Accept (130) applies only to the current room.
     * Cancel (131) is stored in cancelledCalls before handling, so a later dial or accept for that
     * room and sender is refused. 131 and 132 also pass the chat message on to CallMessageHandler.
     */
    private void handleCallModel(CallModel callModel, V2TIMMessage message, ChatMessage chatMessage) {
        String sender = message.getSender();
        Log.d(TAG, "handleCallModel: " + callModel.toString() + " sender:" + message.getSender());
        switch (callModel.userAction) {
            case 129:
                handleDialing(callModel, message, chatMessage);
                break;
            case 130:
                // The caller's side of an accept: stops that target's timer, marks the call
                // connected, and replays video availability the sender reported earlier.
                if (currentCall.aVRoomID > 0 && currentCall.aVRoomID == callModel.aVRoomID) {
                    cancelTimeout(sender);
                    connected = true;
                    callState = 1;
                    if (null != listenerManager) {
                        listenerManager.onCallAccepted(sender, callModel.aVRoomID);
                    }

                    if (videoAvailableUsers.contains(sender)) {

                        if (null != listenerManager) {
                            listenerManager.onUserVideoAvailable(sender, true);
                        }

                    }
                }
                break;
            case 131:
                cancelledCalls.put(callModel.aVRoomID, callModel);
                handleRemoteAction(131, callModel, sender);
                CallMessageHandler.handle(chatMessage);
                break;
            case 132:
                handleRemoteAction(132, callModel, sender);
                CallMessageHandler.handle(chatMessage);
                break;
            case 133:
                handleRemoteAction(133, callModel, sender);
                break;
            case 134:
                handleRemoteAction(134, callModel, sender);
                break;
            case 135:
                handleRemoteAction(135, callModel, sender);
                break;
            default:
                break;
        }
    }

    /**
     * Caller setup. It returns -1 while a call holds inRoom; otherwise it claims inRoom and
     * requests room entry, then records the targets that are not already pending. Returns the
     * entry error, -3 when every target is already pending, or 0.
     */
    private int prepareCall(List<String> userIdList, int callType) {

        trtcCloud.setListener(trtcListener);

        if (inRoom) {

            return -1;

        } else {
            // inRoom stays true on the error returns below; startCall clears it through stopCall.
            inRoom = true;

            MiChatApplication.currentCallType = callType;
            currentCall.mCallstatus = CallModel.eCallEnter;
            int enterRoomresult = enterTRTCRoom();
            Logger.debug("enterTRTCRoom result= " + enterRoomresult);

            if (enterRoomresult != 0) {
                return enterRoomresult;
            }

            List<String> filteredList = new ArrayList<>();
            for (String userId : userIdList) {
                if (!callTargets.contains(userId)) {
                    filteredList.add(userId);
                }
            }
            if (isEmptyCollection(filteredList)) {
                return -3;
            }

            currentCall.targets = filteredList;

            callTargets.addAll(filteredList);
        }

        return 0;
    }

    private static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * Removes the per-user no-answer timer if one is pending; for a user without one it does
     * nothing.
     */
    private void cancelTimeout(String userId) {

        Runnable runnable = timeoutRunnables.remove(userId);
        if (runnable != null) {
            timeoutHandler.removeCallbacks(runnable);
        }

    }

    private void sendAction(String userId, int action, CallModel callModel) {
        sendModel(userId, action, callModel, 0);
    }

    /**
     * Sends one signal as a custom message to userId. An empty user id or a null model is logged
     * and dropped. The status is recorded as sending before the send so the retry poller can find
     * it. Success removes the status and informs callMessageListener; an error marks it failed and
     * starts the retry poller.
     */
    private void sendModel(final String userId, final int action, CallModel callModel, int callTime) {
        if (StringUtils.isEmpty(userId) || callModel == null) {
            FileLogger.writeLogToFile(TAG, "发送action=" + action + "为空-----user=" + userId + "-----mCurrCallModel=" + currentCall);
            return;
        }
        Logger.debug("sendModel action= " + action);

        final CallModel finalModel = callModel == null ? cloneCallModel(action) : (CallModel) callModel.clone();

        finalModel.userAction = action;

        // Each dial gets a new CallUUID built from the logged-in user id. Later actions carry the
        // model's existing value, which isCallMatching compares.
        if (action == 129) {
            finalModel.CallUUID = CallNotifyHelper.createCallUUID(UserSession.getInstance().getUserid());
        }

        updateMessageStatus(userId, action, finalModel, 1);
        String data = CallLauncher.buildCallJson(userId, action, finalModel, callTime);

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        // The extension tags the payload as a call notification for the receiving side.
        v2TIMMessage.getCustomElem().setExtension("CallNotification_TRTC".getBytes());

        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Logger.info("CALLMESSAGETEST", "send success:" + userId + "MsgId" + v2TIMMessage.getMsgID());
                        updateMessageStatus(userId, action, finalModel, 2);
                        callMessageListener.onSendSuccess(userId, action, finalModel);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Logger.info("CALLMESSAGETEST", "send error: " + errCode + " userId = " + (userId));
                        updateMessageStatus(userId, action, finalModel, 3);
                        scheduleSendRetry(errCode, errMsg, action, finalModel);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * Polls the action's status every 3 s. While it is still sending, the runnable re-posts
     * itself. Once failed, an error count below 2 resends through sendAction, and 2 or more hands
     * the failure to onSendFailed. A sent status removes the entry, which stops the poller.
     * Example: the first failure sets the count to 1 and resends; a second failure sets it to 2,
     * and the next poll reports the failure.
     */
    private void scheduleSendRetry(final int errCode, final String errMsg, final int action, final CallModel callModel) {
        try {
            Logger.debug("CALLMESSAGETEST", "addCallMessageErrorRunnable");
            Runnable runnableErrorHandler = new Runnable() {
                @Override
                public void run() {

                    CallMessageStatus status = messageStatuses.get(action);
                    if (status != null) {
                        String userId = status.getToUserid();
                        int msgStatus = status.getMsgStatus();
                        if (msgStatus == 1) {
                            timeoutHandler.postDelayed(this, 3000);
                            Logger.debug("CALLMESSAGETEST", "发送中继续轮询");
                        } else {
                            if (msgStatus == 3) {

                                int errorCount = status.getErrorCount();

                                Logger.debug("CALLMESSAGETEST", "发送失败累计次数=" + errorCount);

                                if (errorCount >= 2) {

                                    Logger.debug("CALLMESSAGETEST", "action = " + action + "--callModel= " + callModel.aVRoomID);

                                    callMessageListener.onSendFailed(userId, errCode, errMsg, action, callModel);

                                } else {

                                    Logger.debug("CALLMESSAGETEST", "action = " + action + "--callModel= " + callModel.aVRoomID);
                                    sendAction(userId, action, callModel);
                                }
                            }
                        }
                    }
                }
            };
            timeoutHandler.postDelayed(runnableErrorHandler, 3000);
            Logger.debug("CALLMESSAGETEST", "信令失败定时器开始");
        } catch (Exception e) {

            Logger.debug("CALLMESSAGETEST", "error= " + e.getMessage());
            FileLogger.writeLogToFile(TAG, "addCallMessageErrorRunnable error= " + e.getMessage());

        }
    }

    /**
     * Must run before startCall or accept: callRole chooses the credentials in enterTRTCRoom, the
     * step taken in onEnterRoom, and how hangup ends an unconnected call.
     */
    @Override
    public void setCallInfo(int callRole, String friendId) {
        this.callRole = callRole;
        this.friendId = friendId;
    }

    private CallModel cloneCallModel(int action) {
        CallModel callModel = (CallModel) currentCall.clone();
        callModel.userAction = action;
        return callModel;
    }

    /**
     * Marks the invitation as handled so the ring-out timer stays quiet, sends 133 to the sponsor,
     * and resets the call.
     */
    @Override
    public void reject() {
        accepted = true;
        sendAction(currentCall.callSponsor, 133, currentCall);
        stopCall();
    }

    /**
     * -1 with no call, 0 while a call rings, 1 once it is connected.
     */
    @Override
    public int getCallState() {
        return callState;
    }

    @Override
    public void setCallDuration(int duration) {
        // Ignored until connected, so a call that never connected hangs up with a call time of 0.
        if (connected) {
            Logger.debug("synchronousCallDuration==" + duration);
            callDuration = duration;
        } else {
            Logger.debug("isTalking=false");
        }
    }

    /**
     * Chooses how to end the call from its state: a connected call hangs up with the call time;
     * otherwise the sponsor cancels and the callee rejects. With callRole unset and no connection,
     * nothing happens.
     */
    @Override
    public void hangup(int callTime, int endReason, String reasonMsg) {
        Logger.debug("isTalking" + connected + "--callTime" + callTime + "---endReason= " + endReason + "---reasonMsg= " + reasonMsg);
        FileLogger.writeLogToFile(TAG, "isTalking" + connected + "--callTime" + callTime + "---endReason= " + endReason + "---reasonMsg= " + reasonMsg);
        if (connected) {
            hangUp(callTime, endReason, reasonMsg);
        } else {
            if (callRole == 1) {

                cancelCallBySponsor();

            } else if (callRole == 0) {

                reject();

            }
        }
    }

    @Override
    public void init() {
        if (!timeoutThread.isAlive()) {
            timeoutThread.start();
        }
    }

    @Override
    public void sendHeartbeat() {

        // Heartbeat for the current room with friendId as its only target; stopCall stops it by
        // room id.
        FileLogger.writeLogToFile(TAG, "开始发送自定义心跳--房间号=" + currentCall.aVRoomID);
        CallHeart heart = new CallHeart();
        heart.AVRoomID = currentCall.aVRoomID;
        heart.CallType = currentCall.callType;
        heart.friendid = friendId;
        heart.Targets.add(friendId);
        heart.callVersion = "TRTC";
        heart.CallScene = currentCall.callScene;
        heart.inmode_type = currentCall.inmode_type;

        HeartbeatManager.getInstance().startHeart(heart);

    }

    @Override
    public void setHandsFree(boolean isOn) {
        if (isOn) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    @Override
    public void setMicMute(boolean isMuted) {

        trtcCloud.muteLocalAudio(isMuted);

    }

    /**
     * Caller entry. Returns -9 for an empty target. Otherwise it fills currentCall with both
     * credential pairs (the callee's pair travels in the dial message) and calls prepareCall. A
     * non-zero result resets the call and is reported; 0 only means entry was requested, and
     * dialing follows in onEnterRoom.
     */
    @Override
    public int startCall(String phoneNum, int callType, String callScene, int inmode_type, String calledTips, String callPrice,
                         String callFrom, int avRoomId, int sdkAppId, String initiativeUserId, String initiativeUserSig,
                         String trtcPassivityUserid, String trtcPassivityUsersign) {

        if (TextUtils.isEmpty(phoneNum)) return -9;

        currentCall.reset();
        currentCall.userAction = 129;
        currentCall.callScene = callScene;
        currentCall.inmode_type = inmode_type;
        currentCall.calledTips = calledTips;
        currentCall.callPrice = callPrice;
        currentCall.callFrom = callFrom;
        currentCall.aVRoomID = avRoomId;
        currentCall.callType = callType;
        // Server time in seconds, the same clock the callee compares message timestamps against.
        currentCall.callDate = V2TIMManager.getInstance().getServerTime();
        this.sdkAppId = sdkAppId;
        currentCall.trtcappid = sdkAppId;
        userId = initiativeUserId;
        currentCall.trtcInitiativeUserid = initiativeUserId;
        userSig = initiativeUserSig;
        currentCall.trtcInitiativeUsersign = initiativeUserSig;
        currentCall.trtcPassivityUserid = trtcPassivityUserid;
        currentCall.trtcPassivityUsersign = trtcPassivityUsersign;
        List<String> userIdList = new ArrayList<>();
        userIdList.add(phoneNum);

        callState = 0;
        int result = prepareCall(userIdList, callType);
        Logger.debug("call result= " + result);
        if (result != 0) {
            stopCall();
            EventReporter.getInstance().reportTrtcCallInfo("主动呼叫错误", result);
            FileLogger.writeLogToFile(TAG, "主动呼叫错误= " + result);
        }

        return result;
    }

    /**
     * Callee answer. Returns -6 when the sponsor has already cancelled this room; otherwise it
     * enters the room with the passivity credentials, and the accept signal goes out from
     * onEnterRoom. scheduleEnterRoomCheck calls it again on an entry retry.
     */
    @Override
    public int accept() {
        Logger.debug("接听accept");
        accepted = true;

        CallNotifyHelper.stop();

        if (cancelledCalls.get(currentCall.aVRoomID) != null && cancelledCalls.get(currentCall.aVRoomID).sender.equals(currentCall.sender)) {
            return -6;
        } else {

            int result = enterTRTCRoom();
            if (result != 0) {
                EventReporter.getInstance().reportTrtcCallInfo("接听呼叫错误", result);
                FileLogger.writeLogToFile(TAG, "接听呼叫错误= " + result);
            }
            Logger.debug("接听accept--result= " + result);
            return result;
        }
    }

    @Override
    public void setBeautyControlView(MyBeautyControlView myBeautyControlView) {

        beautyControlView = myBeautyControlView;

    }

    @Override
    public void muteLocalVideo(boolean isCameraOpen) {

        Log.i(TAG, "setMuteLocalVideo");
        if (trtcCloud != null) {
            Logger.info("videomatchtest", "setMuteLocalVideo= " + isCameraOpen);
            // The argument is passed straight through as the mute flag, so true stops sending
            // local video.
            trtcCloud.muteLocalVideo(isCameraOpen);
        }
    }

    @Override
    public void openCamera(boolean isFrontCamera, TXCloudVideoView txCloudVideoView, Context context) {

        if (txCloudVideoView == null) {
            return;
        }

        Log.i(TAG, "openCamera  isFrontCamera = " + isFrontCamera);
        frontCamera = isFrontCamera;
        localVideoView = txCloudVideoView;
        setLocalPreview(true);
    }

    /**
     * A send result belongs to the current call only if the room id is above 0 and both room id
     * and sponsor match. For dials the recipient must also be a current target; for other actions
     * the CallUUID must be non-empty and equal.
     */
    public boolean isCallMatching(String userId, int action, CallModel callModel) {
        if (currentCall.aVRoomID > 0 && currentCall.aVRoomID == callModel.aVRoomID
                && currentCall.callSponsor.equals(callModel.callSponsor)) {

            if (action == 129) {
                if (currentCall.targets.contains(userId)) {

                    return true;
                } else {
                    return false;
                }
            } else {
                if (!StringUtils.isEmpty(currentCall.CallUUID) && currentCall.CallUUID.equals(callModel.CallUUID)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Only for custom camera data. It prepares the shared beauty renderer for front-camera
     * textures and turns off the SDK's gravity sensing, while orientation is fed from
     * onSensorChanged.
     */
    @Override
    public void initBeauty(Activity activity) {

        if (LiveVideoConstants.customCameraData) {

            Log.i(TAG, "onActivityCreated");

            beautyRenderer = FURenderer.getInstance(activity);
            beautyRenderer.setUserScene("TRTCVideoCallImpl");

            beautyRenderer.setmInputTextureType(0);
            beautyRenderer.setmCameraFacing(1);

            StickerModule stickerModule = new StickerModule();

            beautyRenderer.setmStickerModule(stickerModule);

            beautyRenderer.setmInputImageOrientation(CameraUtils.getCameraOrientation(1));

            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);

            if (beautyControlView != null) {

                beautyControlView.setFaceBeautyManager(beautyRenderer);

            }

        }

    }

    @Override
    public void addListener(TRTCVideoCallListener listener) {

        // Creates the manager if it is absent before registering the listener.
        if (listenerManager == null) {
            Logger.debug("videomatchtest", "new TRTCInteralListenerManager() " + listener.hashCode());
            listenerManager = new TRTCInteralListenerManager();
        }

        listenerManager.addListener(listener);

    }

    /**
     * Maps the accelerometer to a renderer orientation once tilt on x or y exceeds 3 m/s². The
     * larger axis wins: positive x gives 0 and negative x 180, positive y gives 90 and negative y
     * 270. For x = 8 and y = 1 the result is 0; readings below 3 on both axes keep the last
     * orientation.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            if (Math.abs(x) > 3.0f || Math.abs(y) > 3.0f) {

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

    @Override
    public void stopPreview() {

        setLocalPreview(false);
    }

    /**
     * Does nothing when the requested facing is already active. The renderer is told the new
     * facing and its orientation before the SDK flips the camera.
     */
    @Override
    public void switchCamera(boolean isFrontCamera) {
        if (frontCamera == isFrontCamera) {
            return;
        }
        frontCamera = isFrontCamera;

        if (LiveVideoConstants.customCameraData) {
            if (beautyRenderer != null) {
                beautyRenderer.onCameraChanged(isFrontCamera ? 1 : 0,
                        CameraUtils.getCameraOrientation(isFrontCamera ? 1 : 0));
            }
        }

        trtcCloud.switchCamera();
    }

    @Override
    public void removeListener(TRTCVideoCallListener listener) {

        if (listenerManager == null) {
            listenerManager = new TRTCInteralListenerManager();
        }

        listenerManager.removeListener(listener);
    }

    /**
     * Snapshots the big video stream and passes non-null bitmaps to detectNsfw while the activity
     * is neither finishing nor destroyed. The context must be an Activity; otherwise the cast
     * fails inside the silent catch and no check runs.
     */
    @Override
    public synchronized void takeSnapshot(final Context context) {
        try {
            if (trtcCloud != null) {
                trtcCloud.snapshotVideo(null, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        new TRTCCloudListener.TRTCSnapshotListener() {
                            @Override
                            public void onSnapshotComplete(Bitmap bitmap) {
                                try {
                                    Activity activity = (Activity) context;
                                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                                        if (bitmap == null)
                                            return;
                                        detectNsfw(bitmap, (Activity) context);
                                    }

                                } catch (Exception e) {
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile("TRTCVideoCallImpl", "nfsw1 error = " + e.toString());
        }
    }

    /**
     * Last score written by detectNsfw's worker thread and read back on the UI thread.
     */
    public float nsfwScore = 0.0f;

    /**
     * Opens the camera once until closeCamera. With custom camera data, each frame's texture is
     * replaced by the beauty renderer's output, and the accelerometer is registered so orientation
     * can follow the device.
     */
    @Override
    public void startLocalVideo(boolean isFrontCamera, final TXCloudVideoView txCloudVideoView, Context context) {

        if (txCloudVideoView == null) {
            return;
        }

        Logger.info(TAG, "openCamera  isOpenCamera = " + cameraOpened);

        if (cameraOpened) {
            return;
        } else {
            cameraOpened = true;
        }

        Log.i(TAG, "openCamera  isFrontCamera = " + isFrontCamera);
        frontCamera = isFrontCamera;
        localVideoView = txCloudVideoView;

        if (LiveVideoConstants.customCameraData) {

            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {


                @Override
                public void onGLContextCreated() {

                    Log.i(TAG, "tex onGLContextCreated: " + EGL14.eglGetCurrentContext());
                    if (beautyRenderer != null) {
                        beautyRenderer.onSurfaceCreated("trtc");
                    }

                }

                @Override
                public void onGLContextDestory() {

                    Logger.info("buautytest", "tex onGLContextDestory: " + EGL14.eglGetCurrentContext());
                    if (beautyRenderer != null) {
                        beautyRenderer.onSurfaceDestroyed();
                    }

                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {

                    long startTime = System.nanoTime();

                    if (beautyRenderer != null) {
                        // Without a renderer, dstFrame is left as the SDK provided it.
                        dstFrame.texture.textureId = beautyRenderer.onDrawFrameSingleInput(srcFrame.texture.textureId,
                                srcFrame.width, srcFrame.height);
                    }

                    return 0;
                }
            });

            sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

        }

        trtcCloud.startLocalPreview(isFrontCamera, localVideoView);
        Logger.info("videomatchtest", "startLocalPreview");
    }

    /**
     * Installed when a remote user enters an already connected call; only captured frames produce
     * a log entry.
     */
    public void registerAudioFrameListener() {

        if (trtcCloud != null) {
            trtcCloud.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {
                @Override
                public void onCapturedRawAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {

                    Logger.debug("本地麦克风采集到的音频数据回调");
                }

                @Override
                public void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                }

                @Override
                public void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame, String userId) {
                }

                @Override
                public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                }

                @Override
                public void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {

                }
            });
        }
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView txCloudVideoView) {
        if (txCloudVideoView == null) {
            return;
        }
        trtcCloud.startRemoteView(userId, txCloudVideoView);
    }

    /**
     * Reports a content-check result for the room: detectNsfw sends type -1 for each hit and 0
     * when it hangs up. Both outcomes are only logged.
     */
    public void reportNsfw(int type, double porn_point, int aVRoomId) {

        UserApiClient.getInstance().reportPornResult(type, porn_point, aVRoomId, new HttpCallback2<String>() {


            @Override
            public void onSuccess(String data) {

                Log.i(TAG, "reportNSFW ok data = " + data);

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

                Log.i(TAG, "reportNSFW ok onFail = " + errorCode);

            }

        });

    }

    @Override
    public void stopRemoteView(String userId) {

        trtcCloud.stopRemoteView(userId);

    }

    @Override
    public void closeCamera() {
        // Clearing the flag lets startLocalVideo run again. The preview stops and the
        // accelerometer is unregistered, while the frame-process listener stays set on the SDK.
        cameraOpened = false;
        Log.i(TAG, "closeCamera");
        trtcCloud.stopLocalPreview();
        if (null != sensorManager) {
            sensorManager.unregisterListener(this);
        }
    }
}

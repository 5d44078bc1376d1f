/*
 * The contract for a one-to-one audio or video call engine. It covers login and logout, incoming
 * call signals, placing, accepting, rejecting and hanging up calls, in-call audio and camera
 * controls, remote video views and snapshots. Listeners are added and removed in pairs, and
 * several pages can each register their own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One-to-one video and voice calls over TRTC, signalled with IM custom messages
 * (TRTCVideoCallImpl). A page adds a TRTCVideoCallListener to hear how the call goes.
 */
public interface VideoCallEngine {

    /**
     * Replaces the network-quality callback that was passed at login.
     */
    void setNetworkQualityCallback(CallNetworkQuality callNetworkQuality);

    /**
     * Takes the user id and the signature together with a network-quality callback.
     */
    void login(int state, String userID, String sign, CallNetworkQuality callNetworkQuality);

    void logout();

    /**
     * A call signal received over IM.
     */
    void onCallMessage(V2TIMMessage message, ChatMessage chatMessage);

    void init();

    void destroy();

    void addListener(TRTCVideoCallListener listener);

    /**
     * Should be called with the same listener that was added, once the page stops observing.
     */
    void removeListener(TRTCVideoCallListener listener);

    /**
     * callRole 1 for the caller, 0 for the called side; friendId is the other side.
     */
    void setCallInfo(int callRole, String friendId);

    /**
     * Calls userId; answers 0 or more when the call went out, below 0 when it could not.
     */
    int startCall(String userId, int callType, String callScene, int inmodeType, String calledTips, String callPrice,
                  String callFrom, int avRoomId, int sdkAppId, String initiativeUserId, String initiativeUserSig,
                  String passivityUserId, String passivityUserSig);

    int accept();

    void reject();

    /**
     * Reports the call's length and the reason it ended, both as a code and as text.
     */
    void hangup(int callTime, int endReason, String reasonMsg);

    /**
     * The call has been connected: starts the call heartbeat.
     */
    void sendHeartbeat();

    void setCallDuration(int duration);

    int getCallState();

    void setHandsFree(boolean isHandsFree);

    void setMicMute(boolean isMute);

    /**
     * The parameter is named isCameraOpen even though the method name says mute.
     */
    void muteLocalVideo(boolean isCameraOpen);

    void setBeautyControlView(MyBeautyControlView beautyControlView);

    void initBeauty(Activity activity);

    void openCamera(boolean isFrontCamera, TXCloudVideoView videoView, Context context);

    /**
     * Both camera methods take the same front-camera flag, target view and context.
     */
    void startLocalVideo(boolean isFrontCamera, TXCloudVideoView videoView, Context context);

    void closeCamera();

    void stopPreview();

    void switchCamera(boolean isFrontCamera);

    /**
     * Remote views are keyed by user id, and stopRemoteView takes that same id.
     */
    void startRemoteView(String userId, TXCloudVideoView videoView);

    void stopRemoteView(String userId);

    /**
     * Takes a frame of the call for the picture check.
     */
    void takeSnapshot(Context context);
}

package unnamed;

import com.mm.michat.trtc.model.CallModel;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 音视频通话监听器接口
 *
 * Told what happens to a call made or answered through VideoCallEngine. Every event has an empty
 * default, so a page overrides only those it shows.
 */
public interface TRTCVideoCallListener {

    default void onError(int errCode, String errMsg) {}

    default void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}

    /** Entered the call room; result is the time it took in ms, or an error code below 0. */
    default void onEnterRoom(long result) {}

    default void onEnterRoomFailed(int reason) {}

    default void onExitRoom(int reason) {}

    /** Called side: a call came in. */
    default void onInvited(String sponsor, List<String> userIdList, int callType, CallModel model) {}

    /** The other side answered; the call starts. */
    default void onCallAccepted(String userId, int roomId) {}

    default void onUserEnter(String userId) {}

    default void onUserLeave(String userId) {}

    default void onReject(String userId, int roomId) {}

    default void onNoResp(String userId, int roomId) {}

    default void onLineBusy(String userId, int roomId) {}

    default void onCallingCancel(String userId, int roomId) {}

    default void onCallingTimeout(String userId, int roomId) {}

    default void onCallEnd(int roomId, int endReason, String reasonMsg) {}

    default void onUserVideoAvailable(String userId, boolean isVideoAvailable) {}

    default void onUserAudioAvailable(String userId, boolean isAudioAvailable) {}

    default void onUserMute(String userId, boolean mute) {}

    default void onUserVoiceVolume(Map<String, Integer> volumeMap) {}

    default void onMicError(int code, String msg) {}

    default void onCameraError(int code, String msg) {}

    default void onCallDurationChanged(long duration) {}

    default void onCallStatusChanged(int status) {}

    default void onWarning(int warningCode, String warningMsg) {}

    default void onRemoteError(int errorType, String errMsg) {}
}

package unnamed;

import com.mm.michat.trtc.model.CallModel;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 音视频通话监听器接口
 */
public interface TRTCVideoCallListener {

    void onError(int errCode, String errMsg);

    /**
     * One local quality value, with the remote ones given as a list.
     */
    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onStatus(int statusCode, String message);

    void onNotice(int code, String message);

    /**
     * toUserID is a list, so one invitation can name several users.
     */
    void onCallInvite(String fromUserID, List<String> toUserID, int type, CallModel invited);

    void onCustomMessage(int cmd, int index, String data);

    void onUserEnter(String fromUserID);

    void onUserExit(String fromUserID);

    /**
     * Volumes keyed by user id, delivered together in one call.
     */
    void onUserVolumes(Map<String, Integer> userVolumes);

    void onEnterRoom(long result);

    void onRecvStart(String userId, int type);

    void onUserStreamStart(String userId, int type);

    void onRecvEnd(String userId, int streamType);

    void onStreamStopped(String userId, int streamType);

    void onVideoStart(String userId, int streamType);

    void onUserJoin(String userId, int streamType);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserMute(String userId, boolean muted);

    void onConnectionState(int state);
}

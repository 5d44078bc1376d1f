/*
 * Runs after the cancel message chosen in LinkDialogListener has been sent. On success it clears
 * the room's linking flag, calls endPkReq and resetMixStreamInfos on the host activity, updates
 * the link entity with code 5 and clears publishing, logging the elapsed milliseconds. On failure
 * it does nothing.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.zego.ui.ZegoLiveActivity;

public class CancelLinkCallback implements LinkMessageCallback {

    public final LinkDialogListener listener;

    public CancelLinkCallback(LinkDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ChatMessage chatMessage) {
        listener.liveRoom.setAnchorLinking(false);
        long d = System.currentTimeMillis();
        FileLogger.writeLogToFile(listener.liveRoom.logTag, "applyCancelPublishDialog start ");
        ((ZegoLiveActivity) listener.liveRoom.getActivity()).endPkReq(listener.entity, true);
        ((ZegoLiveActivity) listener.liveRoom.getActivity()).resetMixStreamInfos();

        listener.liveRoom.updateAnchorLink(listener.entity, 5);
        FileLogger.writeLogToFile(listener.liveRoom.logTag, " applyCancelPublishDialog = " + (System.currentTimeMillis() - d));
        listener.liveRoom.setPublishing(false);
    }

    @Override
    public void onFail(int code, String msg) {

    }
}

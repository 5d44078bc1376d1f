/*
 * Reacts to the confirm dialog for an anchor link request. Either button first dismisses the
 * dialog. The confirm button then sends the stored entity with code 8 and a CancelLinkCallback,
 * and the other button sends code 9 with an IgnoreLinkCallback. Each callback receives this
 * listener.
 */
package unnamed;

import android.app.Dialog;

import com.mm.michat.zego.model.AnchorLinkMsgEntity;

public class LinkDialogListener implements ConfirmDialog2.ConfirmDialogListener {

    public final LiveRoomState liveRoom;
    public final AnchorLinkMsgEntity entity;

    public LinkDialogListener(LiveRoomState liveRoom, AnchorLinkMsgEntity entity) {
        this.liveRoom = liveRoom;
        this.entity = entity;
    }

    @Override
    public void onClick(Dialog dialog, boolean sureClicked) {
        if (sureClicked) {
            dialog.dismiss();
            LiveMessageSender.getInstance().sendAnchorLinkMessage(entity, 8, new CancelLinkCallback(this));
        } else {
            dialog.dismiss();
            LiveMessageSender.getInstance().sendAnchorLinkMessage(entity, 9, new IgnoreLinkCallback(this));
        }
    }
}

/*
 * Opens the more-options action sheet for one trend when its more icon is tapped. It keeps the
 * holder and the bound trend so the sheet listener can act on them later. The first label shows
 * unfollow or follow from the holder's isFollowing when the sheet opens.
 */
package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.personal.model.TrendsModel;

public class UserTrendsVideoViewHolder2$MoreClickListener implements View.OnClickListener {
    public final UserTrendsVideoViewHolder2 holder;
    public final TrendsModel model;

    public UserTrendsVideoViewHolder2$MoreClickListener(final UserTrendsVideoViewHolder2 holder, final TrendsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(final View v) {
        // One listener instance serves all three items; it tells them apart by the index it
        // receives.
        final UserTrendsVideoViewHolder2$MoreClickListener$MoreSheetListener listener = new UserTrendsVideoViewHolder2$MoreClickListener$MoreSheetListener(this);
        new ActionSheetDialog(
                UserTrendsVideoViewHolder2.getSheetContext(this.holder))
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(holder.isFollowing ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, listener)
                .show();
    }
}

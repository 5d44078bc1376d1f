/*
 * Builds and shows the action sheet for a trend row's more button, choosing the variant by which
 * holder reference is non-null. The video holder is checked first, then the K1 owner, and the
 * photo holder is the fallback. Item taps go to MoreSheetListener, or to MoreItemListener for the
 * K1 row. Those listeners read this object's public fields to act on the holder and on the model
 * kept here. The follow label on each sheet is read from the holder's flag at the moment the sheet
 * opens.
 */
package com.mm.michat.home.adapter;

import android.content.Context;
import android.view.View;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.personal.model.TrendsModel;

/**
 * Opens the per-trend action sheet of a trend row (photo, video or K1 video holder). It keeps the
 * model it was bound with, so it acts on that trend even if the row is later rebound.
 */
public class MoreClickListener implements View.OnClickListener {
    public final TrendsModel model;
    /**
     * Each constructor assigns one holder reference and sets the other two to null, and onClick
     * depends on that to pick its branch.
     */
    public final UserTrendsPhotoViewHolder2 holder;
    public final UserTrendsVideoViewHolderForYaoyiyao videoHolder;
    public final UserTrendsVideoViewHolderK1 owner;

    public MoreClickListener(UserTrendsPhotoViewHolder2 userTrendsPhotoViewHolder2, TrendsModel trendsModel) {
        this.holder = userTrendsPhotoViewHolder2;
        this.videoHolder = null;
        this.owner = null;
        this.model = trendsModel;
    }

    public MoreClickListener(UserTrendsVideoViewHolderForYaoyiyao holder, TrendsModel trendsModel) {
        this.holder = null;
        this.videoHolder = holder;
        this.owner = null;
        this.model = trendsModel;
    }

    public MoreClickListener(UserTrendsVideoViewHolderK1 owner, TrendsModel trend) {
        this.holder = null;
        this.videoHolder = null;
        this.owner = owner;
        this.model = trend;
    }
    @Override
    public void onClick(View v) {
        if (videoHolder != null) {
            final MoreSheetListener moreSheetListener = new MoreSheetListener(MoreClickListener.this);
            // The video row's sheet context comes from a static accessor on its holder class, and
            // the sheet has only two items: follow or unfollow, then report.
            new ActionSheetDialog(UserTrendsVideoViewHolderForYaoyiyao.getSheetContext(videoHolder)).builder()
                    .setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem(videoHolder.isFollowing ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, moreSheetListener)
                    .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, moreSheetListener).show();
            return;
        }
        if (owner != null) {
            MoreItemListener itemListener = new MoreItemListener(this);
            // The K1 sheet uses MoreItemListener instead of MoreSheetListener. Its label is chosen
            // from owner.followed.
            ActionSheetDialog sheetDialog = new ActionSheetDialog(UserTrendsVideoViewHolderK1.getMoreContext(owner))
                    .builder().setCancelable(false).setCanceledOnTouchOutside(true);
            String followStr = "关注";
            if (owner.followed) {
                followStr = "取消关注";
            }
            sheetDialog.addSheetItem(followStr, ActionSheetDialog.SheetItemColor.Blue, itemListener);
            sheetDialog.addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, itemListener);
            sheetDialog.show();
            return;
        }
        // Fallback for the photo row. It reads holder.isFollowed and holder's context, so it needs
        // the photo constructor to have been used.
        MoreSheetListener sheetListener = new MoreSheetListener(this);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getSheetContext())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        // Items are numbered by the order they are added: 1 follow or unfollow, 2 report, 3 share.
        // MoreSheetListener switches on exactly these numbers, so reordering them changes what
        // each tap does.
        actionSheetDialog.addSheetItem(holder.isFollowed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, sheetListener)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, sheetListener)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, sheetListener)
                .show();
    }


    private Context getSheetContext() {
        return holder.getSheetContext();
    }
}

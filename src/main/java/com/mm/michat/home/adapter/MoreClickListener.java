package com.mm.michat.home.adapter;

import android.content.Context;
import android.view.View;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.personal.model.TrendsModel;

/**
 * Opens the per-trend action sheet. It keeps the model it was bound with, so it acts on that trend
 * even if the row is later rebound.
 */
public class MoreClickListener implements View.OnClickListener {
    public final TrendsModel model;
    public final UserTrendsPhotoViewHolder2 holder;

    public MoreClickListener(UserTrendsPhotoViewHolder2 userTrendsPhotoViewHolder2, TrendsModel trendsModel) {
        this.holder = userTrendsPhotoViewHolder2;
        this.model = trendsModel;
    }
    @Override
    public void onClick(View v) {
        MoreSheetListener sheetListener = new MoreSheetListener(this);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getSheetContext())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        // The item order (follow toggle, report, share) must match the 1-based indices handled in
        // MoreSheetListener.
        actionSheetDialog.addSheetItem(holder.isFollowed ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, sheetListener)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, sheetListener)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, sheetListener)
                .show();
    }


    private Context getSheetContext() {
        return holder.getSheetContext();
    }
}

package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.personal.model.TrendsModel;

/**
 * Opens the "more" action sheet for one trend. It holds the holder and the model captured at bind
 * time.
 */
public class MoreClickListener implements View.OnClickListener {


    public final UserTrendsVideoViewHolderForYaoyiyao holder;
    public final TrendsModel trendsModel;


    public MoreClickListener(UserTrendsVideoViewHolderForYaoyiyao holder, TrendsModel trendsModel) {
        this.holder = holder;
        this.trendsModel = trendsModel;
    }

    @Override
    public void onClick(View view) {
        final MoreSheetListener moreSheetListener = new MoreSheetListener(MoreClickListener.this);
        // Back does not cancel the sheet, but a touch outside closes it. The first label depends
        // on isFollowing at the moment of the click.
        new ActionSheetDialog(UserTrendsVideoViewHolderForYaoyiyao.getSheetContext(holder)).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(holder.isFollowing ? "取消关注" : "关注", ActionSheetDialog.SheetItemColor.Blue, moreSheetListener)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, moreSheetListener).show();
    }
}

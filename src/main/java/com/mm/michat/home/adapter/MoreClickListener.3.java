package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.personal.model.TrendsModel;

/**
 * Builds a new two-item action sheet on every tap. The first item's label comes from the owner's
 * followed field.
 */
public class MoreClickListener implements View.OnClickListener {
    public final UserTrendsVideoViewHolderK1 owner;
    public final TrendsModel trend;

    public MoreClickListener(UserTrendsVideoViewHolderK1 owner, TrendsModel trend) {
        this.owner = owner;
        this.trend = trend;
    }

    @Override
    public void onClick(View v) {

        MoreItemListener itemListener = new MoreItemListener(this);

        // Back does not close the sheet, but a tap outside it does.
        ActionSheetDialog sheetDialog = new ActionSheetDialog(UserTrendsVideoViewHolderK1.getMoreContext(owner))
                .builder().setCancelable(false).setCanceledOnTouchOutside(true);
        String followStr = "关注";
        if (owner.followed) {
            followStr = "取消关注";
        }

        sheetDialog.addSheetItem(followStr, ActionSheetDialog.SheetItemColor.Blue,
                itemListener);
        sheetDialog.addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
                itemListener);

        sheetDialog.show();

    }
}

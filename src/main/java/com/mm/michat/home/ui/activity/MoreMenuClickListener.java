/*
 * Opens a bottom action sheet from a trend's more button. It offers two items, 举报 and 分享, and both
 * go to one MoreMenuItemClickListener. That item listener reads this object's activity and model
 * to act on the trend.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.personal.model.TrendsModel;

public class MoreMenuClickListener implements View.OnClickListener {

    /**
     * Public so that MoreMenuItemClickListener can reach the host activity, for its dialogs and
     * fragment manager, and the trend the menu was opened for.
     */
    public final TrendDetailActivity activity;
    public final TrendsModel model;

    public MoreMenuClickListener(TrendDetailActivity activity, TrendsModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MoreMenuItemClickListener listener = new MoreMenuItemClickListener(this);
        ActionSheetDialog dialog = new ActionSheetDialog(activity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        dialog.addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, listener)
                .show();
    }
}

/*
 * Handles a tapped action-sheet entry by its number. Value 1 opens the host activity's accusation
 * dialog with the trend's author id and trend id. Value 2 shows a ShareDialog for the trend's
 * share data, tagged with the source "trendsDetail". Any other value does nothing.
 */
package com.mm.michat.home.ui.activity;

import com.mm.framework.actionsheet.ActionSheetDialog;

import unnamed.ShareDialog;

public class MoreMenuItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final MoreMenuClickListener parent;

    public MoreMenuItemClickListener(MoreMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 1:
                parent.activity.showAccusationDialog(parent.model.userid, parent.model.trendid);
                break;
            case 2:
                ShareDialog shareDialog = new ShareDialog(parent.activity, parent.model.share);
                shareDialog.setSource("trendsDetail");
                shareDialog.show(parent.activity.getSupportFragmentManager());
                break;
        }
    }
}

/*
 * Confirm handler for the dialog opened by MenuItemClickListener: it routes that listener's
 * bean.jump_page with the holder's context through SchemeRouter.
 */
package com.mm.michat.personal.adapter;

import unnamed.PopDialog;
import unnamed.SchemeRouter;

public class PopDialogConfirmCallback implements PopDialog.PopDialogCallback {

    private MenuItemClickListener menuItemClickListener;

    public PopDialogConfirmCallback(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }
    @Override
    public void onConfirm() {
        SchemeRouter.handleUri(menuItemClickListener.bean.jump_page,menuItemClickListener.holder.context);
    }
}

/*
 * Handles a tap on an action-sheet item. Payload 1 follows or unfollows the trend's author through
 * the listener's owner, depending on its followed flag, payload 2 opens a report for that user and
 * trend, and other payloads do nothing.
 */
package com.mm.michat.home.adapter;

import com.mm.framework.actionsheet.ActionSheetDialog;

public class MoreItemListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final MoreClickListener clickListener;

    public MoreItemListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(int payload) {

        // follow
        if (payload == 1) {
            // followed is read at tap time, so the same item follows or unfollows depending on the
            // state the last follow call left.
            if (clickListener.owner.followed) {
                clickListener.owner.cancelFollow(clickListener.model);
            } else {
                clickListener.owner.follow(clickListener.model);
            }
        } else if (payload == 2) {
            //举报
            clickListener.owner.showReport(clickListener.model.userid, clickListener.model.trendid);
        }
    }
}

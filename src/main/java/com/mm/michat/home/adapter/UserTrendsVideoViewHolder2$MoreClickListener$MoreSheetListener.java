/*
 * Handles a tap on one item of the more-options sheet for a single trend, reaching the view holder
 * and the trend model through the owning click listener. Cases 1 to 3 line up with the three sheet
 * items in the order they were added. Case 1 follows or unfollows, case 2 opens the report dialog
 * and case 3 opens the share dialog tagged with the holder's scene.
 */
package com.mm.michat.home.adapter;

import com.mm.framework.actionsheet.ActionSheetDialog;

import unnamed.ShareDialog;

public class UserTrendsVideoViewHolder2$MoreClickListener$MoreSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final UserTrendsVideoViewHolder2$MoreClickListener clickListener;

    public UserTrendsVideoViewHolder2$MoreClickListener$MoreSheetListener(final UserTrendsVideoViewHolder2$MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final int which) {
        switch (which) {
            case 1:
                // isFollowing is read at tap time, so the action follows the holder's current
                // state even if a follow callback changed it after the sheet's label was chosen.
                if (this.clickListener.holder.isFollowing) {
                    this.clickListener.holder.cancelFollow(this.clickListener.model);
                    return;
                }
                this.clickListener.holder.followUser(this.clickListener.model);
                return;
            case 2:
                this.clickListener.holder.showAccusationDialog(this.clickListener.model.userid, this.clickListener.model.trendid);
                return;
            case 3:
                if (this.clickListener.model != null && this.clickListener.model.share != null) {
                    // The scene is written onto the share data and also passed through setScene,
                    // so both carry the list the holder was created for.
                    this.clickListener.model.share.scene = this.clickListener.holder.scene;
                }
                final ShareDialog shareDialog = new ShareDialog(UserTrendsVideoViewHolder2.getMoreShareContext(this.clickListener.holder), this.clickListener.model.share);
                shareDialog.setScene(this.clickListener.holder.scene);
                shareDialog.show(this.clickListener.holder.fragmentManager);
        }
    }

}

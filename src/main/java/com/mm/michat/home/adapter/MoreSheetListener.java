/*
 * Handles taps on the sheet items that MoreClickListener adds, mapping the item number to follow,
 * report or share on the holder that the click listener stores. The video-holder branch runs first
 * and returns. Otherwise the photo holder is used, which is the only branch with a share item.
 */
package com.mm.michat.home.adapter;

import android.content.Context;

import com.mm.framework.actionsheet.ActionSheetDialog;

import unnamed.ShareDialog;

public class MoreSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final MoreClickListener moreClickListener;

    public MoreSheetListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public void onClick(int which) {
        if (moreClickListener.videoHolder != null) {
            // Items of the video row: 1 follow or unfollow, 2 report. Reads the same flag that
            // chose the item label, so the action matches what the user saw.
            switch (which) {
                case 1:
                    if (moreClickListener.videoHolder.isFollowing) {
                        moreClickListener.videoHolder.cancelFollow(moreClickListener.model);
                    } else {
                        moreClickListener.videoHolder.follow(moreClickListener.model);
                    }
                    break;
                case 2:
                    moreClickListener.videoHolder.showAccusationDialog(moreClickListener.model.userid, moreClickListener.model.trendid);
                    break;
            }
            return;
        }
        // Photo row items: 1 follow or unfollow, decided from holder.isFollowed as it is now; 2
        // report; 3 share.
        switch (which) {
            case 1:
                if (this.moreClickListener.holder.isFollowed) {
                    this.moreClickListener.holder.unfollow(this.moreClickListener.model);
                } else {
                    this.moreClickListener.holder.follow(this.moreClickListener.model);
                }
                break;
            case 2:
                // Opens the holder's accusation dialog for the trend's author and trend id, using
                // the model that was captured when the sheet opened.
                this.moreClickListener.holder.showAccusation(this.moreClickListener.model.userid,
                        this.moreClickListener.model.trendid);
                break;
            case 3:
                // Copies the holder's scene into the share model before the dialog is built, so
                // the share data carries it. If the model or its share is null, only this copy is
                // skipped.
                if (this.moreClickListener.model != null && this.moreClickListener.model.share != null) {
                    this.moreClickListener.model.share.scene = this.moreClickListener.holder.scene;
                }

                ShareDialog shareDialog = new ShareDialog(getSheetShareContext(),
                        this.moreClickListener.model.share);
                // The scene is passed to the dialog as well, and the dialog is shown through the
                // holder's fragment manager.
                shareDialog.setScene(this.moreClickListener.holder.scene);
                shareDialog.show(this.moreClickListener.holder.fragmentManager);
                break;
            // Any other item number does nothing.
            default:
                break;
        }
    }


    private Context getSheetShareContext() {
        return this.moreClickListener.holder.getSheetShareContext();
    }

}

package com.mm.michat.home.adapter;

import com.mm.framework.actionsheet.ActionSheetDialog;

/**
 * Handles the two items added in MoreClickListener.onClick.
 */
public class MoreSheetListener implements ActionSheetDialog.OnItemSelectedListener {

    public final MoreClickListener moreClickListener;

    public MoreSheetListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public void onItemSelected(int which) {
        // Cases 1 and 2 follow the order in which the items are added there: 1 for follow or
        // unfollow, 2 for report.
        switch (which)
        {
            case 1:
                // Reads the same flag that chose the item label, so the action matches what the
                // user saw.
                if (moreClickListener.holder.isFollowing){
                    moreClickListener.holder.cancelFollow(moreClickListener.trendsModel);
                }else {
                    moreClickListener.holder.follow(moreClickListener.trendsModel);
                }
                break;
            case 2:
                moreClickListener.holder.showAccusationDialog(moreClickListener.trendsModel.userid,moreClickListener.trendsModel.trendid);
                break;
        }
    }
}

/*
 * Turns a tap on the lady avatar of a love-rank row into a guard-detail request through the
 * holder's service, sending the from_userid and userid pair, the "ranking" source and the holder's
 * rank period, and routing the reply to a LadyGuardDetailCallback.
 */
package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.ClickThrottle;
import unnamed.StringUtils;

public class LadyHeadClickListener implements View.OnClickListener {
    public final UserLoveRankViewHolderK1 holder;
    public final LoveRankModel model;

    public LadyHeadClickListener(UserLoveRankViewHolderK1 holder, LoveRankModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Entries with hide set to 1 ignore taps entirely.
        if (model.hide == 1) return;
        if (!ClickThrottle.isFastClick(v.getId()) &&
                !StringUtils.isEmpty(model.from_userid) &&
                !StringUtils.isEmpty(model.userid) &&
                !model.from_userid.equals(model.userid)) {
            holder.getGuardService(holder).getGuardDetail(model.from_userid, model.userid, "ranking", holder.rankPeriod, new LadyGuardDetailCallback(this));
        }
    }
}

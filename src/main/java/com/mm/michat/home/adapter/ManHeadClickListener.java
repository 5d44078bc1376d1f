/*
 * Handles the man avatar of a love-rank row the same way the lady-avatar listener handles its own:
 * a tap requests guard detail for the same from_userid and userid pair, "ranking" source and
 * holder rank period, and the reply goes to a ManGuardDetailCallback instead.
 */
package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.ClickThrottle;
import unnamed.StringUtils;

public class ManHeadClickListener implements View.OnClickListener {
    public final UserLoveRankViewHolderK1 holder;
        public final LoveRankModel model;

        public ManHeadClickListener(UserLoveRankViewHolderK1 holder, LoveRankModel model) {
            this.holder = holder;
            this.model = model;
        }

    @Override
    public void onClick(View v) {
            if (model.hide == 1) return;
            // A fast repeat click, an empty id or a pair whose two ids are equal sends no request.
            if (!ClickThrottle.isFastClick(v.getId()) &&
                    !StringUtils.isEmpty(model.from_userid) &&
                    !StringUtils.isEmpty(model.userid) &&
                    !model.from_userid.equals(model.userid)) {
                holder.getGuardService(holder).getGuardDetail(model.from_userid, model.userid, "ranking", holder.rankPeriod, new ManGuardDetailCallback(this));
            }
        }
    }

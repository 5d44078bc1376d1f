/*
 * Handles a tap on the man head image of a love-rank row: hidden entries and repeat taps within
 * the throttle window are skipped; otherwise guard details are requested through the holder's
 * requester and a ManGuardDetailCallback shows them.
 */
package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.ClickThrottle;
import unnamed.StringUtils;

public class ManClickListener implements View.OnClickListener {
 final LoveRankModel rankModel;
 final UserLoveRankViewHolder holder;
 
 public ManClickListener(UserLoveRankViewHolder holder,LoveRankModel rankModel) {
 this.holder = holder;
  this.rankModel = rankModel;
 }
 
 @Override
 public void onClick(View v) {
  if(rankModel.hide==1){
   return ;
  }
  if (ClickThrottle.isFastClick(v.getId())) {
   return;
  }
  if(!StringUtils.isEmpty(rankModel.from_userid) && !StringUtils.isEmpty(rankModel.userid)){
   // Nothing is requested unless both ids are non-empty and differ.
   if(!rankModel.from_userid.equals(rankModel.userid))
    UserLoveRankViewHolder.getGuardRequester(holder).getGuardDetail(rankModel.from_userid, rankModel.userid, "ranking", holder.sourceId, new ManGuardDetailCallback(this));
  }
 
 }
 
}

/*
 * Handles a tap on the lady head image of a love-rank row: hidden entries and rapid repeat taps on
 * the same view id are ignored; otherwise the holder's shared requester fetches guard details and
 * a LadyGuardDetailCallback shows them.
 */
package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.ClickThrottle;
import unnamed.StringUtils;

public class LadyClickListener implements View.OnClickListener {
 final LoveRankModel rankModel;
 final UserLoveRankViewHolder holder;
 
 public LadyClickListener(UserLoveRankViewHolder holder,LoveRankModel rankModel) {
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
   // A request goes out only when both ids are non-empty and differ.
   if(!rankModel.from_userid.equals(rankModel.userid))
    UserLoveRankViewHolder.getGuardRequester(holder).getGuardDetail(rankModel.from_userid, rankModel.userid, "ranking", holder.sourceId, new LadyGuardDetailCallback(this));
  }
  
 }
 
}

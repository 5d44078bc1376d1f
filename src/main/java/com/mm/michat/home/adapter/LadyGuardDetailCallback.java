/*
 * Turns a guard-detail response into a GuardDialog shown through the originating holder's fragment
 * manager. Exactly one listener field is non-null, chosen by the constructor used. A
 * LadyClickListener supplies its holder's sourceId as the dialog's third argument, while a
 * LadyHeadClickListener supplies its holder's rankPeriod.
 */
package com.mm.michat.home.adapter;

import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;

import unnamed.HttpCallback2;

public class LadyGuardDetailCallback implements HttpCallback2<GuardDetailInfo> {
 
 
 final LadyClickListener clickListener;
 // Set instead of clickListener when the tap came from the rank list of UserLoveRankViewHolderK1.
 final LadyHeadClickListener headClickListener;
 
 public LadyGuardDetailCallback(LadyClickListener clickListener) {
  this.clickListener = clickListener;
  this.headClickListener = null;
 }
 
 public LadyGuardDetailCallback(LadyHeadClickListener headClickListener) {
  this.clickListener = null;
  this.headClickListener = headClickListener;
 }
 
 @Override
 public void onSuccess(GuardDetailInfo data) {
  // A null payload opens no dialog.
  if(data!=null){
   if (clickListener != null) {
    new GuardDialog(data,clickListener.rankModel.userid,clickListener.holder.sourceId, clickListener.rankModel.from_userid).showDialog(clickListener.holder.fragmentManager);
   } else {
    new GuardDialog(data, headClickListener.model.userid, headClickListener.holder.rankPeriod, headClickListener.model.from_userid).showDialog(headClickListener.holder.fragmentManager);
   }
  }
 }
 
 /**
  * Failures are dropped without any feedback to the user.
  */
 @Override
 public void onFail(int code, String errms) {
 
 }
}

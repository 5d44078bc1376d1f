/*
 * Receives the guard-detail response for a man-side tap and opens a GuardDialog through the
 * originating holder's fragment manager. The constructor used leaves exactly one listener field
 * non-null. With a ManClickListener the dialog's third argument is the holder's sourceId; with a
 * ManHeadClickListener it is that holder's rankPeriod.
 */
package com.mm.michat.home.adapter;

import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;

import unnamed.HttpCallback2;

public class ManGuardDetailCallback implements HttpCallback2<GuardDetailInfo> {
 
 
 final com.mm.michat.home.adapter.ManClickListener clickListener;
 // Set instead of clickListener when the tap came from the rank list of UserLoveRankViewHolderK1.
 final ManHeadClickListener headClickListener;
 
 public ManGuardDetailCallback(com.mm.michat.home.adapter.ManClickListener clickListener) {
  this.clickListener = clickListener;
  this.headClickListener = null;
 }
 
 public ManGuardDetailCallback(ManHeadClickListener headClickListener) {
  this.clickListener = null;
  this.headClickListener = headClickListener;
 }
 
 @Override
 public void onSuccess(GuardDetailInfo data) {
  // No dialog is opened for a null payload.
  if(data!=null){
   if (clickListener != null) {
    new GuardDialog(data,clickListener.rankModel.userid,clickListener.holder.sourceId,clickListener.rankModel.from_userid).showDialog(clickListener.holder.fragmentManager);
   } else {
    new GuardDialog(data, headClickListener.model.userid, headClickListener.holder.rankPeriod, headClickListener.model.from_userid).showDialog(headClickListener.holder.fragmentManager);
   }
  }
 }
 
 /**
  * Errors are ignored, so a failed request shows nothing.
  */
 @Override
 public void onFail(int code, String errms) {
 
 }
}

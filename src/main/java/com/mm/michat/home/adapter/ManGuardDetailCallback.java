package com.mm.michat.home.adapter;

import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;

import unnamed.HttpCallback2;

/**
 * Opens GuardDialog after a successful guard-detail request from the man avatar.
 */
public class ManGuardDetailCallback implements HttpCallback2<GuardDetailInfo> {
 
 
 final com.mm.michat.home.adapter.ManClickListener clickListener;
 
 public ManGuardDetailCallback(com.mm.michat.home.adapter.ManClickListener clickListener) {
  this.clickListener = clickListener;
 }
 
 @Override
 public void onSuccess(GuardDetailInfo data) {
  // A null response shows nothing. Failures are ignored too.
  if(data!=null){
   // The ranked user, sourceId and from_userid are read from the listener, which captured them at
   // bind time.
   new GuardDialog(data,clickListener.rankModel.userid,clickListener.holder.sourceId,clickListener.rankModel.from_userid).showDialog(clickListener.holder.fragmentManager);
  }
 }
 
 @Override
 public void onFail(int code, String errms) {
 
 }
}

package com.mm.michat.home.adapter;

import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;

import unnamed.HttpCallback2;

/**
 * Receives the guard detail result for a tap on the man's avatar and opens GuardDialog on the
 * holder's fragment manager.
 */
public class ManGuardDetailCallback implements HttpCallback2<GuardDetailInfo> {
    public final ManHeadClickListener listener;

    public ManGuardDetailCallback(ManHeadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GuardDetailInfo data) {
        // A null result opens nothing. Failures are also ignored, so the tap shows no visible
        // effect.
        if(data!=null){
            ManHeadClickListener listener = this.listener;
            new GuardDialog(data, listener.model.userid, listener.holder.rankPeriod,this. listener.model.from_userid).showDialog(this.listener.holder.fragmentManager);
        }
    }

    @Override
    public void onFail(int code, String msg) {
    }
}

/*
 * Displays a live-room id label and an exit button, and exchanges LiveIdEvent messages over
 * EventBus. initView registers the fragment with the default bus, and onDestroy unregisters it.
 * Incoming LiveIdEvent text shows or hides the id label. Tapping exit posts a new LiveIdEvent with
 * null and true, and this fragment receives that event too because it subscribes to the same type.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.StringUtils;
import unnamed.LiveIdEvent;
import unnamed.BaseFragment2;

public class LiveSimpleFragment extends BaseFragment2 {
    @Override
    public int getContentView() {
        return R.layout.fragment_live_simple;
    }

    @BindView(R.id.txt_live_id)
    public TextView txtLiveId;
    @BindView(R.id.img_live_exit)
    public ImageView imgLiveExit;
    public Unbinder unbinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The same inflated view is bound and returned, so the bound fields refer to views
        // actually on screen.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDataReady() {

    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        try {
            // EventBus throws when the same subscriber registers twice, so the exception is caught
            // and printed in case initView runs again.
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnClick({R.id.img_live_exit})
    public void onViewClicked() {
        // Delivered to every registered LiveIdEvent subscriber, this fragment's own onEventBus
        // included.
        EventBus.getDefault().post(new LiveIdEvent(null,true));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveIdEvent liveRoomCreated) {
        // Non-empty text is shown and made visible, and empty text hides the label. The try block
        // catches the failure when txtLiveId is no longer bound, for example after onDestroyView.
        if(liveRoomCreated == null){
            return;
        }
        try{
            if(!StringUtils.isEmpty(liveRoomCreated.text)){
                txtLiveId.setText(liveRoomCreated.text);
                txtLiveId.setVisibility(View.VISIBLE);
            }else{
                txtLiveId.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}

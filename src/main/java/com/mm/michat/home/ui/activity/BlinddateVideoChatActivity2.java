/*
 * Full-screen host for a single LiveTakeTwoAudiceFragment2, built from the cached system
 * parameters and their video chat list with list index 1. initView registers "videochat" with
 * AccountManager, and onDestroy calls removeOldest to match. Every time the fragments resume, a
 * LiveToMainTabEvent for "videochat" is posted.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragment2;
import com.mm.michat.personal.model.SysParamBean;

import unnamed.AccountManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.LiveToMainTabEvent;
import androidx.fragment.app.FragmentTransaction;
import unnamed.StatusBarHelper;

public class BlinddateVideoChatActivity2 extends MichatBaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.blinddate_activity_live_take_two_audice2;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void initView() {
        super.initView();
        AccountManager.getInstance().add("videochat");
        setImmersive(getResources().getColor(R.color.f9), false);

        StatusBarHelper.setStatusBarLightMode(this, true);
        // Any exception while building the fragment, such as a null sysParam or config, closes the
        // activity instead of showing an empty page.
        try {
            SysParamBean sysParamBean = HomeHelper.getInstance().getSysParam();
            LiveTakeTwoAudiceFragment2 fragment = LiveTakeTwoAudiceFragment2.newInstanceWithListIndex(sysParamBean, sysParamBean.config.videochatlist, 1);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment, "BlinddateVideoChatActivity2");
            transaction.commit();
        } catch (Exception e) {
            finish();
        }


    }

    /** The page loads its anchors when told that its tab shows, as the home screen tells it. */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on each resume, so the event is sent again after returning to this page.
        EventBus.getDefault().post(new LiveToMainTabEvent("videochat"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeOldest();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

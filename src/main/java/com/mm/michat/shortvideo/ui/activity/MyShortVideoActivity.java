/*
 * Hosts a UserShortVideoFragment that lists the signed-in user's short videos and passes it the
 * scene read from the launch extras. The title bar's right button posts an EventBus
 * UploadShortVideoEvent. The fragment is added only when its container is empty, so recreating the
 * activity does not stack a second copy.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.os.Bundle;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.shortvideo.ui.fragment.UserShortVideoFragment;

import org.greenrobot.eventbus.EventBus;
import unnamed.UploadShortVideoEvent;

/**
 * The user's own short videos. The "scene" extra tells where the screen was opened from
 * ("shortvideo", "invitecall"...); an upload made from the invite-call scene is reported back.
 */
public class MyShortVideoActivity extends MichatBaseActivity {
    /**
     * Stays "shortvideo" when the extras carry no scene string.
     */
    private String scene = "shortvideo";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_short_video;
    }

    @Override
    public String getBarTitle() {
        return "我的短视频";
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("scene") != null) {
            scene = extras.getString("scene");
        }
    }

    @Override
    public void initView() {
        titleBar.setRightText("上传", R.color.black);
        // After recreation the fragment manager puts the old fragment back in the container, so a
        // new one is added only when none is there.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_short_video) == null) {
            UserShortVideoFragment fragment = UserShortVideoFragment.newInstance(UserSession.getInstance().getUserid(),
                    "all", 20, 180, 2, scene);
            // commitAllowingStateLoss avoids a crash when the commit comes after state has been
            // saved, at the cost of losing the transaction if state is later restored.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_short_video, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The title bar's "上传" picks a video and uploads it.
     */
    @Override
    public void right_1_click() {
        // The activity only posts the event; any work on it is done by whichever subscriber
        // receives it.
        EventBus.getDefault().post(new UploadShortVideoEvent());
    }
}

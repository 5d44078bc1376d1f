/*
 * Full-screen activity with no title bar whose only content is a LiveVideoChatFragment, built from
 * the cached sys params and added to the container in initView. Each time its fragments resume, it
 * posts a LiveToMainTabEvent with the "videochat" key on EventBus.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.trtc.videochat.ui.LiveVideoChatFragment;

import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.LiveToMainTabEvent;

/**
 * The video-chat waiting page of the home menu's "swait" entry: hosts the page where I wait on
 * camera for callers.
 */
public class BlinddateLiveVideoActivity extends MichatBaseActivity {

    @BindView(R.id.fragment_container)
    public FrameLayout fragmentContainer;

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
        // A translucent status bar lets the page draw beneath it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void initView() {
        super.initView();
        SysParamBean sysParamBean = HomeHelper.getInstance().getSysParam();
        LiveVideoChatFragment fragment = LiveVideoChatFragment.newInstance(sysParamBean);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag lets the fragment be found again by findFragmentByTag.
        transaction.add(R.id.fragment_container, fragment, "BlinddateLiveVideoActivity");
        transaction.commit();
    }

    /** The page starts its camera when told that its tab shows, as the home screen tells it. */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Posted on every resume, not only the first, so the page is told again after the user
        // comes back.
        EventBus.getDefault().post(new LiveToMainTabEvent("videochat"));
    }
}

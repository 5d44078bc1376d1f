/*
 * Hosts a single live-video list fragment in an activity with no title bar and an immersive status
 * bar. beforeCreate sets the window flags and works out the status-bar height before the layout
 * exists. initView then passes that height, the system parameters and fixed arguments to
 * LiveVideoListFragment.newInstanceFromIndex and adds the fragment to fragment_container.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;

import unnamed.DensityUtil;
import unnamed.HomeHelper;
import unnamed.Logger;
import unnamed.StatusBarHelper;
import androidx.fragment.app.FragmentTransaction;

public class SeparateLiveActivity extends MichatBaseActivity{
    /**
     * Status-bar height in pixels; it stays 0 until beforeCreate sets it.
     */
    private int statusBarHeight = 0;


    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Reads the platform's status_bar_height dimension. A missing resource or a size of
            // zero or less falls back to 20dp, and any exception is logged, leaving the height as
            // it was.
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);

            }
        }catch (Exception e){
            Logger.error(e.getMessage());
        }

    }


    @Override
    public int getLayoutResId() {
        return R.layout.separate_activity_live;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.f9), false);
        StatusBarHelper.setStatusBarLightMode(this,true);

        // If building or adding the fragment throws, the activity finishes instead of showing an
        // empty container.
        try {
            LiveVideoListFragment liveVideoListFragment = LiveVideoListFragment.newInstanceFromIndex(HomeHelper.getInstance().getSysParam(),statusBarHeight,"live",false,1);
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container,liveVideoListFragment, "SeparateLiveActivity");
            transaction.commit();
        } catch (Exception e) {
            finish();
        }
    }

}

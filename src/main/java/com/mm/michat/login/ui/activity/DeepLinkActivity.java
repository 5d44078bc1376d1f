/*
 * Routes the user onward as soon as its view is initialized, then finishes. jumpToNext checks
 * UserSession: when either the user id or the user signature is empty it starts SplashActivity2,
 * and otherwise it opens home with "first". finish follows in both cases, so this screen never
 * stays on the back stack.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;

import unnamed.IntentNavigator;
import unnamed.StringUtils;

public class DeepLinkActivity extends MichatBaseActivity {

    public String tag = getClass().getSimpleName();

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_deeplink;
    }

    /**
     * Requests a translucent status bar and a window without a title before the layout is set.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void initView() {
        jumpToNext();
    }

    public void jumpToNext() {
        if (StringUtils.isEmpty(UserSession.getInstance().getUserid()) ||
                StringUtils.isEmpty(UserSession.getInstance().getUsersig())) {
            Intent intent = new Intent(this, SplashActivity2.class);
            startActivity(intent);
        } else {
            IntentNavigator.openHome(this,"first");
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag, "onCreate");
    }
}

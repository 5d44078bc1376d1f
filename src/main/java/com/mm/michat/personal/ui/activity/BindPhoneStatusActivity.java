/*
 * getIntentData reads the bound number from the intent. initView then fills the title bar and the
 * number view and wires the change link, so it relies on getIntentData having run first. initData
 * does nothing.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.IntentNavigator;

/**
 * Shows the phone number my account is bound to ("bindedphone") and offers to change it, which
 * goes on to ChangeBindPhoneActivity in "change" mode.
 */
public class BindPhoneStatusActivity extends MichatBaseActivity {

    private String bindedPhone;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bindphonestatus;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Null when the extra is missing, in which case the number view shows empty text.
        bindedPhone = getIntent().getStringExtra("bindedphone");
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("绑定手机", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ((TextView) findViewById(R.id.tv_bindedphone)).setText(bindedPhone);
        findViewById(R.id.tv_changephone).setOnClickListener(v -> {
            IntentNavigator.openChangeBindPhone(BindPhoneStatusActivity.this, "change");
            // Finishing this screen means that going back from the change screen skips this status
            // page instead of returning to it.
            finish();
        });
    }

    @Override
    public void initData() {
    }
}

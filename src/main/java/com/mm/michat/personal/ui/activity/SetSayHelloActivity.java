/*
 * Shows a screen titled for greeting phrases: initView styles the status and title bars, adds a
 * back icon and a centered title, and registers the activity for title-bar callbacks; initData
 * loads nothing.
 */
package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

public class SetSayHelloActivity extends MichatBaseActivity {
    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("打招呼用语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public int getLayoutResId() {
        // Inflates activity_denaillist; no views from that layout are bound or filled by this
        // class.
        return R.layout.activity_denaillist;
    }

    @Override
    public void initData() {


    }
}

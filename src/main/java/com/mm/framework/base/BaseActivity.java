/*
 * Base screen that wraps each subclass's layout in a shared frame made of a title bar, a content
 * container and a retry label. onCreate runs a fixed sequence: beforeCreate, inflate the frame,
 * look up its views, inflate the subclass layout into contentLayout, bind ButterKnife, set up the
 * title bar, then afterCreate. Subclasses override these hooks instead of onCreate. Title bar taps
 * arrive through the TitleBarCall methods. setImmersive places the title bar under a translucent
 * status bar.
 */
package com.mm.framework.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;

import unnamed.TitleBarCall;
import androidx.annotation.ColorInt;

public abstract class BaseActivity extends BasePermissionsActivity implements TitleBarCall {

    /**
     * Name of the platform dimen resource read by getStatusBarHeight.
     */
    private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
    public TextView tvRetry;
    public RelativeLayout rlRootLayout;
    public LinearLayout contentLayout;
    public TitleBarView titleBar = null;

    /**
     * Looks up a dimen by name in the "android" package. An identifier of 0 means not found, and
     * then the method returns 0 instead of throwing.
     */
    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reads from system resources, so the result is the platform status bar height in pixels, or 0
     * if that resource is absent.
     */
    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), STATUS_BAR_HEIGHT_RES_NAME);
    }

    /**
     * 获取要显示的layoutId
     */
    public abstract int getLayoutResId();

    /**
     * 必要的准备操作, 此方法在setContentView之前调用
     */
    public void beforeCreate(Bundle savedInstanceState) {
    }

    /**
     * 关于Intent 的获取
     */
    public void getIntentData() {
    }

    /**
     * 初始化控件, 在ButterKnife绑定之后调用
     */
    public abstract void initView();

    /**
     * 初始化数据, 在initView之后调用
     */
    public void initData() {
    }

    /**
     * 依次调用getIntentData、initView和initData
     */
    public void afterCreate(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initData();
    }

    public boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Defaults to true. A subclass returns false to have initTopTitleBar hide the bar.
     */
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * Dereferences titleBar, so it must run after onCreate has looked it up. A two-element array
     * wins: {"Orders", "3 new"} sets main and sub text, while null or any other length falls back
     * to getBarTitle.
     */
    public void initTopTitleBar() {
        if (hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            String[] main_sub = getMainSubBarTitle();
            if (main_sub != null && main_sub.length == 2) {
                titleBar.setCenterMainSubText(main_sub[0], main_sub[1]);
            } else {
                titleBar.setCenterText(getBarTitle());
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    public String getBarTitle() {
        return "标题";
    }

    public String[] getMainSubBarTitle() {
        return null;
    }

    @Override
    public void center_click() {  //title点击

    }

    @Override
    public void left_1_click(boolean isTv) { //返回
        // The back action closes the activity whatever isTv is.
        finish();
    }

    @Override
    public void right_1_click() {

    }

    @Override
    public void right_2_click() {

    }

    @Override
    public void right_3_click() {

    }

    @Override
    public void left_2_click() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeCreate(savedInstanceState);
        // The frame is set before the subclass layout so the lookups below resolve the frame's
        // views.
        setContentView(R.layout.activity_base);
        rlRootLayout = (RelativeLayout) findViewById(R.id.rlRootLayout);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        tvRetry = (TextView) findViewById(R.id.tvRetry);
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        // Registers this activity so the TitleBarCall overrides above receive the bar's clicks.
        titleBar.setTitleBarCall(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        int res_layout = getLayoutResId();
        // A layout id of 0 or less skips inflation and leaves contentLayout empty.
        if (res_layout > 0) {
            // Passing the parent with attachToRoot false lets the content root's layout params be
            // built for contentLayout; addView then attaches it.
            View content = layoutInflater.inflate(res_layout, contentLayout, false);
            contentLayout.addView(content);
        }

        // Binding after the content is added lets ButterKnife reach views from the subclass layout
        // before initView runs.
        ButterKnife.bind(this);
        initTopTitleBar();
        afterCreate(savedInstanceState);
    }

    /**
     * Acts only on KitKat and later. colorOn5x is used only on the light-status-bar path.
     */
    public void setImmersive(@ColorInt int colorOn5x, boolean useLightStatusBar) {
        if (hasKitKat()) {
            Window window = getWindow();
            final WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Adds the translucent-status flag to the window attributes object obtained above.
            winParams.flags |= bits;
            if (useLightStatusBar) {
                titleBar.setStatusBarEnabled(this);
                titleBar.setStatusBarColor(this, colorOn5x);
            } else {
                // Otherwise moves the title bar down by the status bar height so it is not drawn
                // beneath the translucent bar. The cast requires the title bar to sit in a
                // RelativeLayout.
                int statusHeight = getStatusBarHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                params.topMargin = statusHeight;
            }
        }
    }
}

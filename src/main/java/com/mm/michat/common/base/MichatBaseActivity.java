/*
 * Base activity for the app's screens, layered on the framework BaseActivity's lifecycle hooks.
 * Before creation it checks that the application finished initialising and, if not, restarts the
 * app and finishes this screen. On creation it records itself in a static field and the activity
 * stack, and sizes an optional top spacer view to the status bar height; onDestroy removes it from
 * the stack again. It also holds shared permission request codes and permission arrays, and a
 * helper that shows a CenterTipsDialog built from arguments.
 */
package com.mm.michat.common.base;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mm.framework.base.BaseActivity;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import unnamed.ActivityStack;
import unnamed.AppUtils;

public abstract class MichatBaseActivity extends BaseActivity {

    /**
     * Overwritten by every onCreate, so it refers to the most recently created instance of any
     * subclass.
     */
    public static  MichatBaseActivity activity;

    /**
     * Set only in the constructor, so it is true for every instance.
     */
    public final boolean settingBarBlack;

    public MichatBaseActivity() {
        settingBarBlack = true;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // The process was recreated without a completed app init; restart instead of continuing
        if (MiChatApplication.initState!=1){
            Log.i("MichatBaseActivityTEST:","reInitApp");
            // After restarting, finish and the return skip the status-bar setup below, so a screen
            // started without init does nothing further here.
            AppUtils.restartApp();
            finish();
            return;
        }
        Log.d("MichatBaseActivityTEST","beforeCreate "+this.getClass().getSimpleName());
        // Runs only when init has completed, setting the status bar to light mode for this
        // activity.
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Log.d("MichatBaseActivityTEST","getIntentData "+this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Log.d("MichatBaseActivityTEST","onCreate "+this.getClass().getSimpleName());
        // It is registered in the shared stack here and removed in onDestroy, so the two calls
        // must stay paired.
        ActivityStack.getInstance().addActivity(this);
        //初始化高度
        View topView = findViewById(R.id.view_top);
        // Only layouts that contain a view_top get the spacer; without it, or when the view has no
        // layout params yet, the height is left unchanged.
        if(topView!=null) {
            //得到状态栏高度
            int statusBarHeight2 = DensityUtil.getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight2;
                topView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Log.d("MichatBaseActivityTEST","afterCreate "+this.getClass().getSimpleName());
    }

    @Override
    public void initView() {
        Log.d("MichatBaseActivityTEST","initView "+this.getClass().getSimpleName());
    }

    /**
     * The request codes run from 999 to 1008 without repeats, so each permission flow can tell its
     * own result apart.
     */
    public static final int NAV_SETTING_REQUESTCODE = 999;
    public static final int RC_CAMERA_AND_RECORD_AUDIO = 1000;
    public static final int RC_RECORD_AUDIO = 1001;
    public static final int RC_RECORD_CAMREA = 1002;
    public static final int RC_RECORD_AUDIO_INVITE = 1003;
    public static final int RC_RECORD_CAMREA_INVITE = 1004;
    public static final int RC_RECORD_LOCATION = 1005;
    public static final int RC_RECORD_AUDIO_MATCHING = 1006;
    public static final int RC_RECORD_CAMREA_MATCHING = 1007;
    public static final int RC_READPHONE_WRITEEXTERNAL = 1008;

    /**
     * These permission arrays are public, static and not final, so any caller can replace or
     * change them for every screen.
     */
    public static String[] readPhoneStatePerms = {Manifest.permission.READ_PHONE_STATE};
    public static String[] writeExternalStoragePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] ReadAndWritePerms = {Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] audioPerms = {Manifest.permission.RECORD_AUDIO};
    public static String[] cameraPerms = {Manifest.permission.CAMERA};
    public static String[] LocationPerms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] Perms = {Manifest.permission.RECORD_AUDIO
            , Manifest.permission.CAMERA};
    @Override
    public void initTopTitleBar() {
        super.initTopTitleBar();
        Log.d("MichatBaseActivityTEST","initTopTitleBar "+this.getClass().getSimpleName());

    }

    @Override
    public void initData() {
        super.initData();
        Log.d("MichatBaseActivityTEST","initData "+this.getClass().getSimpleName());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Log.d("MichatBaseActivityTEST","setContentView "+this.getClass().getSimpleName());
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
        Log.d("MichatBaseActivityTEST","onDestroy "+this.getClass().getSimpleName());
        // Undoes the addActivity from onCreate and then lets ActivityUtils release anything held
        // for this activity.
        ActivityStack.getInstance().removeActivity(this);
        ActivityUtils.release(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }
    /**
     * The title, description, cancel flag and confirm text go into the dialog's argument bundle
     * under CenterTipsDialog's own keys. The dialog is shown with the tag "center_tips", and only
     * then is the listener attached; a null listener leaves none set.
     */
    public void showTipsDialog(String title, String describe, boolean needCancel, String sureText, CenterTipsDialog.ClickListener clickListener) {
        Bundle bundle = new Bundle();
        bundle.putString(CenterTipsDialog.titleKey, title);
        bundle.putString(CenterTipsDialog.describeKey, describe);
        bundle.putBoolean(CenterTipsDialog.needCancelKey, needCancel);
        bundle.putString(CenterTipsDialog.sureTextKey, sureText);
        CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
        centerTipsDialog.setArguments(bundle);
        centerTipsDialog.show(getSupportFragmentManager(), "center_tips");
        if (clickListener!=null){
            centerTipsDialog.setListener(clickListener);
        }
    }

}

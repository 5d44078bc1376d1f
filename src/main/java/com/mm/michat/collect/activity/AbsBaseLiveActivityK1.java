/*
 * Base screen for live activities: onCreate keeps the screen on, makes the status bar translucent,
 * inflates the subclass layout and binds views, runs the initView, initData and initListener
 * hooks, then calls onPermissionsReady. An accelerometer listener, registered only when
 * LiveConstants.isRecording is set, turns device tilt into a 0, 90, 180 or 270 orientation for
 * fuRenderer. checkPermissionsThenStart requests camera and microphone access with code 101; once
 * both are granted it calls onPermissionsReady with the bundle saved in onCreate, and a denial
 * opens the app's settings page.
 */
package com.mm.michat.collect.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.faceunity.nama.FURenderer;
import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.LinkedList;

import unnamed.PermissionHelper;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.ToastUtil2;

public abstract class AbsBaseLiveActivityK1 extends BaseHintActivity {

    public ProgressDialog progressDialog;

    public Resources resources;

    public FURenderer fuRenderer;

    /**
     * 传感器相关
     */
    public Sensor sensor;
    public SensorManager sensorManager;

    public Handler handler;

    public boolean permissionsGranted = false;

    /**
     * Called from onCreate after initView, so resources, handler and progressDialog are still null
     * inside initView but set by the time initData runs.
     */
    private void initBase() {
        resources = getResources();
        // With the default null callback from getHandlerCallback, messages go to the Handler's own
        // handleMessage; subclasses override getHandlerCallback to process them.
        handler = new Handler(getHandlerCallback());
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }


    /**
     * 读取验证权限
     */
    public void checkPermissionsThenStart() {
        // Runtime permission checks apply from Android 6.0 (M); on earlier versions the hook is
        // called at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 101);
            } else {
                // savedState is only set near the end of onCreate, so a call before that passes
                // null.
                onPermissionsReady(savedState);
            }
        } else {
            onPermissionsReady(savedState);
        }
    }

    public LinkedList<String> pendingItems = new LinkedList<>();


    private Bundle savedState;

    /**
     * 回调用于判断手机方向
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            Logger.debug("AbsBaseLiveActivity", "onSensorChanged");
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {    //加速度传感器
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
    /*传递屏幕方向到特效处理模块*/
                if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                    // Only tilts beyond 3 on x or y count, and the stronger axis picks the angle.
                    // Example: x=9.5, y=1 gives 0; x=-9.5 gives 180; x=2, y=-9 gives 270; flat
                    // readings such as x=1, y=2 leave the orientation unchanged.
                    if (Math.abs(x) > Math.abs(y)) {
                        // fuRenderer is null after onDestroy or until a subclass sets it, and
                        // events are then ignored.
                        if (fuRenderer != null) {
                            fuRenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                        }
                    } else {
                        if (fuRenderer != null) {
                            fuRenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * 开启传感器监测手机方向变化
     */
    public void startSensor() {
        // Failures while getting the service or registering are printed and swallowed.
        try {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭传感器
     */
    public void stopSensor() {
        // sensorManager stays null when startSensor never ran, as when LiveConstants.isRecording
        // was false in onCreate.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }


    /**
     * 屏幕亮着
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initBase();
        initData(savedInstanceState);
        initListener(savedInstanceState);
        // Kept so the permission path can pass the same bundle to onPermissionsReady.
        savedState = savedInstanceState;
        if (LiveConstants.isRecording) {
            startSensor();
        }
        // Called here without any permission check; checkPermissionsThenStart and the permission
        // result may call it again.
        onPermissionsReady(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before unregistering, so a sensor event arriving in between skips the renderer.
        fuRenderer = null;
        stopSensor();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                try {
                    // Indexes follow the CAMERA then RECORD_AUDIO order of the request; an empty
                    // or short array throws into the catch, which shows a generic toast.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted = true;
                        onPermissionsReady(savedState);
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(this, "请检查摄像头权限", Toast.LENGTH_LONG).show();
                        }
                        if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(this, "请检查录音权限", Toast.LENGTH_LONG).show();
                        }
                        // Opens this app's system settings page so the user can grant the denied
                        // permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil2.show("请检查录音和摄像头权限是否开启");
                }
        }
    }

    /**
     * Subclass entry point; it may run more than once, from onCreate and again after a grant.
     */
    public abstract void onPermissionsReady(Bundle bundle);

    public abstract int getLayoutId();

    public Handler.Callback getHandlerCallback() {
        return null;
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener(Bundle savedInstanceState);
}

/*
 * Sets up a live-streaming screen. onCreate inflates the layout from getLayoutId, binds views,
 * runs the subclass hooks initData, initResources, initView and initEvents in that order, then
 * stores the saved bundle. When LiveConstants.isRecording is set, it registers an accelerometer
 * listener that feeds device orientation to the face renderer, and it checks camera and microphone
 * permissions before calling onReadyToStart; otherwise onReadyToStart runs at once. The permission
 * callback later calls onReadyToStart with the stored bundle, and onDestroy drops the renderer and
 * unregisters the listener.
 */
package com.mm.michat.zego.base;


import unnamed.ToastUtil2;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.faceunity.nama.FURenderer;
import com.mm.framework.base.BaseHintActivity;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

import unnamed.AppLogger;
import androidx.core.content.ContextCompat;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

public abstract class AbsBaseLiveActivity extends BaseHintActivity {
  private static SimpleDateFormat timeFormat = new SimpleDateFormat("[hh:mm:ss.SSS]");
  public Resources resources;
  public Handler handler;
  public LinkedList<String> messageLog;
  public ProgressDialog progressDialog;
  public FURenderer faceRenderer;
  /**
   * Set true only in the permission callback after both grants; it stays false when both
   * permissions were already held at check time.
   */
  public boolean permissionGranted;
  public SensorManager sensorManager;
  public Sensor accelerometer;
  public SensorEventListener sensorListener;
  /**
   * Kept so checkPermissions and the permission callback can pass the onCreate bundle to
   * onReadyToStart later.
   */
  private Bundle savedState;

  public AbsBaseLiveActivity() {
    this.messageLog = new LinkedList<>();
    // Built once in the constructor so the same instance given to registerListener can be passed
    // to unregisterListener.
    this.sensorListener = new SensorEventListener() {
      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }

      @Override
      public void onSensorChanged(SensorEvent event) {
        AppLogger.log("AbsBaseLiveActivity", "onSensorChanged");
        // Accelerometer: derive the device orientation for the beauty renderer
        if (event.sensor.getType() == 1) {
          float[] values = event.values;
          float x = values[0];
          float y = values[1];
          float z = values[2];
          // When both axes read 3 or less the device is near flat and the last orientation is
          // kept. Otherwise the larger axis decides: for example x=5, y=2 gives 0, and x=1, y=-8
          // gives 270.
          if (Math.abs(x) > 3.0F || Math.abs(y) > 3.0F) {
            int orientation;
            if (Math.abs(x) > Math.abs(y)) {
              // The renderer may still be null, because a subclass has not assigned it yet or
              // onDestroy has cleared it, so those readings are skipped.
              if (AbsBaseLiveActivity.this.faceRenderer != null) {
                FURenderer renderer = AbsBaseLiveActivity.this.faceRenderer;
                if (x > 0.0F) {
                  orientation = 0;
                } else {
                  orientation = 180;
                }

                renderer.onDeviceOrientationChanged(orientation);
              }
            } else if (AbsBaseLiveActivity.this.faceRenderer != null) {
              FURenderer renderer = AbsBaseLiveActivity.this.faceRenderer;
              if (y > 0.0F) {
                orientation = 90;
              } else {
                orientation = 270;
              }

              renderer.onDeviceOrientationChanged(orientation);
            }

          }
        }
      }
    };
    this.permissionGranted = false;
  }

  private void initResources() {
    this.resources = this.getResources();
    // With the default null callback, messages fall to Handler's empty handleMessage unless a
    // subclass overrides getHandlerCallback.
    this.handler = new Handler(this.getHandlerCallback());
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setProgressStyle(0);
  }

  public void checkPermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // 0 is PERMISSION_GRANTED. If either permission is missing, both are requested under code
      // 101 and startup waits for onRequestPermissionsResult.
      if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 101);
        return;
      }

      this.onReadyToStart(this.savedState);
    } else {
      // Below Marshmallow, permissions are granted at install, so startup proceeds directly.
      this.onReadyToStart(this.savedState);
    }

  }

  public abstract void onReadyToStart(Bundle savedInstanceState);

  public void registerSensor() {
    try {
      this.sensorManager = (SensorManager)this.getSystemService(Context.SENSOR_SERVICE);
      // Type 1 is the accelerometer and delay 3 is SENSOR_DELAY_NORMAL; any exception here is only
      // printed.
      this.accelerometer = this.sensorManager.getDefaultSensor(1);
      this.sensorManager.registerListener(this.sensorListener, this.accelerometer, 3);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void unregisterSensor() {
    // Null when registerSensor never ran, as in non-recording sessions.
    if (this.sensorManager != null) {
      this.sensorManager.unregisterListener(this.sensorListener);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keep the screen on while live
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Only FLAG_FULLSCREEN is in the mask, so FLAG_TRANSLUCENT_STATUS is masked out and this
    // call only clears fullscreen.
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.setContentView(this.getLayoutId());
    ButterKnife.bind(this);
    // initData runs before initResources, so resources, handler and progressDialog are still null
    // inside it.
    this.initData(savedInstanceState);
    this.initResources();
    this.initView(savedInstanceState);
    this.initEvents(savedInstanceState);
    // Assigned after the init hooks, so those hooks must use their parameter rather than this
    // field.
    this.savedState = savedInstanceState;
    if (LiveConstants.isRecording) {
      // Registered before the permission check, so orientation tracking starts whatever the grant
      // outcome.
      this.registerSensor();
      this.checkPermissions();
    } else {
      this.onReadyToStart(savedInstanceState);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The listener's null check then ignores any reading that arrives before unregistering.
    this.faceRenderer = null;
    this.unregisterSensor();
  }

  public Handler.Callback getHandlerCallback() {
    return null;
  }

  public void logInfo(String info) {
  }

  public void logFormatted(String format, Object... args) {
  }

  public abstract int getLayoutId();

  public abstract void initData(Bundle savedInstanceState);

  public abstract void initView(Bundle savedInstanceState);

  public abstract void initEvents(Bundle savedInstanceState);

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 101) {
      try {
        // Indexes follow the request order: 0 is camera, 1 is audio. An empty result array throws
        // here and is handled by the catch below.
        if (grantResults[0] == 0 && grantResults[1] == 0) {
          this.permissionGranted = true;
          this.onReadyToStart(this.savedState);
        } else {
          if (grantResults[0] == -1) {
            ToastUtil2.show("请检查摄像头权限");
          }

          if (grantResults[1] == -1) {
            ToastUtil2.show("请检查录音权限");
          }

          // Opens this app's system settings page; onReadyToStart is not called on this path.
          Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
          Uri uri = Uri.parse("package:" + this.getPackageName());
          intent.setData(uri);
          this.startActivity(intent);
        }
      } catch (Exception e) {
        e.printStackTrace();
        ToastUtil2.show("请检查录音和摄像头权限是否开启");
      }
    }

  }
}

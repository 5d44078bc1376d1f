/*
 * Hosts a full-screen camera preview where the user tunes beauty-filter parameters and uploads
 * them. The GLSurfaceView renders on demand through BeautyCameraRenderer, which reports back
 * through this activity's surface, frame and camera-change callbacks. Those callbacks forward each
 * NV21 camera frame, and each camera switch, to the shared FURenderer instance; frames come back
 * as FURenderer's result. While the activity is resumed, the accelerometer feeds device rotation
 * to FURenderer. A tap on the preview sets focus and shows an exposure slider, and both hide again
 * two seconds later. Edits reported by MyBeautyControlView reveal the save button and make leaving
 * ask whether to save.
 */
package com.faceunity.ui;

import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.entity.BeautyParameter;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.faceunity.nama.utils.CameraUtils;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.List;

import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.LiveCloseEvent;
import unnamed.Logger;
import unnamed.OnItemActionListener;
import unnamed.PermissionChecker;
import unnamed.DensityUtil;
import unnamed.SchemeRouter;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

public class BeautySettingActivity extends MichatBaseActivity implements OnRendererStatusListener ,SensorEventListener{
    @BindView(R.id.fu_base_gl_surface)
    public GLSurfaceView mGlSurfaceView;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.fu_base_top_background)
    public ImageView fuBaseTopBackground;
    @BindView(R.id.fu_base_back)
    public ImageButton fuBaseBack;
    @BindView(R.id.fu_base_camera_change)
    public ImageButton fuBaseCameraChange;
    @BindView(R.id.photograph_focus)
    public CameraFocus photographFocus;
    @BindView(R.id.photograph_light_seek)
    public VerticalSeekBar photographLightSeek;
    @BindView(R.id.photograph_light_layout)
    public LinearLayout photographLightLayout;
    @BindView(R.id.beauty_control_view)
    public MyBeautyControlView beautyControlView;
    @BindView(R.id.arb_savebeautyparameter)
    public AlxUrlRoundButton arbSavebeautyparameter;

    /**
     * Sensor orientation of the front camera, read once in initView and handed to FURenderer as
     * the input image orientation.
     */
    public int     mFrontCameraOrientation;
    public FURenderer mFURenderer;

    public Handler         mMainHandler = new Handler(Looper.getMainLooper());
    public BeautyCameraRenderer beautyCameraRenderer;
    /**
     * Set only by MyBeautyControlView's callback at position 1; while true, exitActivity shows the
     * save prompt instead of finishing.
     */
    private boolean mChangeParam;
    private SensorManager mSensorManager;
    private Sensor mSensor;

    /**
     * Hides the focus indicator by collapsing its layout to zero size, and hides the exposure
     * slider. Each tap or slider move removes any pending post before posting again with a 2000 ms
     * delay, so only the latest interaction starts the countdown.
     */
    private final Runnable mCameraFocusDismiss = new Runnable() {
        @Override
        public void run() {
            photographFocus.layout(0, 0, 0, 0);
            photographLightLayout.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added to the window, so the window
        // setup sits ahead of super.beforeCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕保持高亮
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.transparent30), false);//设置自定义状态栏
        // When camera permission is missing, a request is made with code 1004, but setup carries
        // on regardless. A denial returns through onPermissionsDenied, which shows the settings
        // dialog.
        boolean premissionAllGranted = PermissionChecker.hasPermissions(this, cameraPerms);
        if(!premissionAllGranted){
            PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1004, cameraPerms);
        }
        // The EGL client version has to be set before setRenderer, which is called further down.
        mGlSurfaceView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
        // The renderer gets this activity as its OnRendererStatusListener, so the onSurface*,
        // onDrawFrame and onCameraChanged methods below are invoked by it.
        beautyCameraRenderer = new BeautyCameraRenderer(this, mGlSurfaceView, this);
        mFrontCameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);

        // The shared FURenderer is configured here, before setRenderer starts the GL thread. Its
        // scene, input orientation, texture type and sticker module are therefore in place before
        // the first surface or frame callback.
        mFURenderer = FURenderer.getInstance(this);
        mFURenderer.setUserScene("BeautySettingActivity");
        mFURenderer.setmInputImageOrientation(mFrontCameraOrientation); //采集数据方向
        mFURenderer.setmInputTextureType(1);
        mFURenderer.setmStickerModule(new StickerModule());
        beautyControlView.setFaceBeautyManager(mFURenderer);

        mGlSurfaceView.setRenderer(beautyCameraRenderer);
        // In this mode frames are drawn only when a render is requested, not continuously.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The listener is registered in onResume and removed in onPause, so readings arrive only
        // while the activity is in the foreground.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        photographLightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100 in floating point to get the compensation, so
                // progress 50 becomes 0.5. Moving the slider also restarts the two-second hide
                // timer.
                beautyCameraRenderer.setExposureCompensation((float) progress / 100);
                mMainHandler.removeCallbacks(mCameraFocusDismiss);
                mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        beautyControlView.changedBeautyParamCallBack(new OnItemActionListener() {
            @Override
            public void onclick(int position, Object data) {
                // Only position 1 carries the changed flag, as a Boolean. A true value shows the
                // save button; a later false clears mChangeParam but leaves the button visible.
                if(position ==1){
                    mChangeParam = (boolean) data;
                    if(mChangeParam){
                        if(arbSavebeautyparameter.getVisibility() != View.VISIBLE){
                            arbSavebeautyparameter.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * With unsaved edits, this opens a non-cancelable dialog. "保存" uploads through
     * saveBeautyParameter, which finishes only on success, and "取消" finishes without saving.
     * Without edits, the activity finishes at once.
     */
    public void exitActivity(){
        if(mChangeParam){
            ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setMessage("是否保存本次编辑?");
            confirmDialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveBeautyParameter();
                }
            });
            confirmDialog.setNegativeButton("取消",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSurfaceCreated() {
        if (mFURenderer != null) {
            mFURenderer.onSurfaceCreated("customcamera");
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    /**
     * Only the NV21 bytes and the camera size reach FURenderer; the texture id, frame id, matrices
     * and timestamp are not used, and the constant 2 is passed through as given. Returns
     * FURenderer's result, or 0 when there is no FURenderer.
     */
    @Override
    public int onDrawFrame(byte[] imgNV21, int textureId, int cameraWidth, int cameraHeight, int frameId, float[] mtx, float[] mvpMtx, long timeStamp) {
        if (mFURenderer != null) {
            return mFURenderer.onDrawFrameSingleInput(imgNV21, cameraWidth, cameraHeight, 2);
        }
        return 0;
    }

    @Override
    public void onSurfaceDestroy() {
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
        }
    }

    @Override
    public void onCameraChanged(int direction, int degree) {
        if (mFURenderer != null) {
            mFURenderer.onCameraChanged(direction, degree);
        }
        // The slider is updated through runOnUiThread because views may only be touched on the UI
        // thread. It is reset to the renderer's compensation after the switch, truncated by the
        // int cast, so 0.305 gives progress 30.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float exposureCompensation = beautyCameraRenderer.getExposureCompensation();
                int process = (int) (exposureCompensation * 100);
                photographLightSeek.setProgress(process);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class handles the event first. Only an unconsumed single-finger ACTION_DOWN is
        // handled here; everything else returns false.
        if (super.onTouchEvent(event)) {
            return true;
        }

        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            photographLightLayout.setVisibility(View.VISIBLE);
            float exposureCompensation = beautyCameraRenderer.getExposureCompensation();
            int process = (int) (exposureCompensation * 100);
            photographLightSeek.setProgress(process);
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            int focusSize = getResources().getDimensionPixelSize(R.dimen.x150);
            int screenWidth = DensityUtil.getDisplayMetrics(this).widthPixels;
            int beautyPanelY = getResources().getDimensionPixelSize(R.dimen.x280);
            int beautyPanelMarginY = getResources().getDimensionPixelSize(R.dimen.x44);
            int beautyPanelHeight = getResources().getDimensionPixelSize(R.dimen.x460);

            // Taps inside a strip at the right edge are left unhandled for focus. The strip is
            // focusSize wide and runs vertically from beautyPanelY minus the margin to
            // beautyPanelY plus the panel height plus the margin.
            if (rawX > screenWidth - focusSize && rawY > beautyPanelY - beautyPanelMarginY && rawY < beautyPanelY + beautyPanelHeight + beautyPanelMarginY) {
                return false;
            }
            // Focus is requested at the raw screen coordinates with focusSize as the area size,
            // the indicator is drawn there, and the two-second hide timer restarts.
            beautyCameraRenderer.handleFocus(rawX, rawY,focusSize);
            photographFocus.showCameraFocus(rawX, rawY);
            mMainHandler.removeCallbacks(mCameraFocusDismiss);
            mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor listener comes off before the renderer pauses, and onResume re-registers it
        // only after the renderer resumes.
        mSensorManager.unregisterListener(this);
        beautyCameraRenderer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        beautyCameraRenderer.onResume();
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float X_lateral = event.values[0];
            float Y_longitudinal = event.values[1];
            float Z_vertical = event.values[2];
            // A reading counts only when gravity along x or y exceeds 3 m/s², so a device lying
            // nearly flat keeps its last orientation. The dominant axis then picks the angle: x
            // gives 0 or 180, and y gives 90 or 270. For example, x=8, y=2 gives 0, and x=1, y=-9
            // gives 270.
            if (Math.abs(X_lateral) > 3 || Math.abs(Y_longitudinal) > 3) {//临界角度限制判定
                if (Math.abs(X_lateral) > Math.abs(Y_longitudinal)) {//由x轴，y轴判定当前横竖屏状态
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(X_lateral > 0 ? 0 : 180);//上下顺序
                    }
                } else {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(Y_longitudinal > 0 ? 90 : 270);//左右顺序
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }



    @Override
    public int getLayoutResId() {
        return R.layout.activity_beautysetting;
    }

    @Override
    public boolean hasTitleBar(){
        return  false;
    }

    @OnClick({R.id.fu_base_back, R.id.fu_base_camera_change,R.id.arb_savebeautyparameter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fu_base_back:
                exitActivity();
                break;
            case R.id.fu_base_camera_change:
                beautyCameraRenderer.switchCamera();
                break;
            case R.id.arb_savebeautyparameter:
                saveBeautyParameter();
                break;
        }
    }


    //*************************************HttpRequestData*****************************************************
    /**
     * 保存设置的美颜参数
     */
    private void saveBeautyParameter(){
        // Serializes the current parameters from MyBeautyParameterModel to JSON and uploads them.
        // On success, the server message is shown and the activity finishes; on failure, only the
        // error is shown and the user stays on screen.
        Gson gson = new Gson();
        BeautyParameter currBeautyParameter = MyBeautyParameterModel.getCurrBeautyParameter();
        String beautyParameterJson = gson.toJson(currBeautyParameter);
        new UserApiClient().updateBeauty(beautyParameterJson, new HttpCallback2<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil2.show(errorMsg);
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtil2.show(msg);
                finish();
            }
        });
    }

    public void showVideoPermission(){
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        // Any exception while building or showing the dialog is logged rather than propagated.
        // Both buttons finish the activity; the positive one first routes the settings URI through
        // SchemeRouter.
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("摄像头启动失败");
            confirmDialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=camera",BeautySettingActivity.this);
                    BeautySettingActivity.this.finish();
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeautySettingActivity.this.finish();
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only code 1004, the camera request made in initView, leads to the settings dialog.
        if (requestCode == 1004) {
            showVideoPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.debug("PERMISSIONTEST","requestCode"+requestCode);
    }

}

/*
 * Records a short front-camera video to verify an anchor. It first fetches a verification code and
 * the minimum and maximum durations from the server, then shows a preview on a GLSurfaceView whose
 * frames FURenderer processes. Each tap on the record layout starts or stops an MP4 capture.
 * Rendered textures go to a video encoder that the GL thread publishes under encoderLock, while a
 * main-thread timer counts seconds and stops at maxTime. When the video encoder stops after more
 * than minTime seconds the file becomes uploadable through the title bar's right button; a
 * successful upload stores the returned URLs, posts an event and closes the activity.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.encoder.MediaAudioEncoder;
import com.faceunity.nama.encoder.MediaEncoder;
import com.faceunity.nama.encoder.MediaMuxerWrapper;
import com.faceunity.nama.encoder.MediaVideoEncoder;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.CircularCoverView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadAuthVideoBean;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LoadingDialogUtil;
import androidx.annotation.RequiresApi;
import unnamed.GiftSendCallback;
import unnamed.ClickThrottle;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.StatusBarHelper;
import unnamed.UploadService;
import unnamed.DensityUtil;
import unnamed.PermissionChecker;
import unnamed.BackgroundSetEvent;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ToastUtil2;

/**
 * 主播录制视频接口
 */
public class AnchorVideoAuthActivity extends MichatBaseActivity implements OnRendererStatusListener, SensorEventListener {

    public String logTag = getClass().getSimpleName();

    @BindView(R.id.video_coverview)
    public CircularCoverView video_coverview;//封面

    @BindView(R.id.tv_record)
    public TextView tv_record;//底部录制确认button

    @BindView(R.id.fu_base_gl_surface)
    public GLSurfaceView fu_base_gl_surface;
    @BindView(R.id.record_code)
    public TextView record_code;
    @BindView(R.id.layout_video_perview)
    public RelativeLayout layout_video_perview;

    @BindView(R.id.layout_record)
    public LinearLayout layout_record;//底部录制确认布局

    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * All three must be granted in a single request for permissionGranted to become true; see
     * onRequestPermissionsResult.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request types for uploadAuthData. TYPE_UPLOAD (2) is also the createOutputFile type that
     * yields an .mp4 file.
     */
    public static final int TYPE_CONFIG = 1; //获取验证码和录制时长
    public static final int TYPE_UPLOAD = 2;//上传录制视频
    /**
     * Default recording window in seconds, replaced by min_time and max_time from the config
     * response. A take of minTime seconds or less is rejected, and the timer ends capture once
     * maxTime is passed.
     */
    private int minTime = 2;
    private int maxTime = 15;
    /**
     * True from a successful startCapture until a stop. While set, it blocks upload and makes back
     * press cancel the take instead of finishing.
     */
    public boolean recording = false;
    /**
     * Gates the record button; set either when all permissions are already held or from the grant
     * callback.
     */
    private boolean permissionGranted = false;

    private String outputPath;//录制存在path

    private MediaMuxerWrapper muxerWrapper;
    /**
     * Whole seconds counted by timerRunnable on the main thread and read again in the encoder's
     * stop callback, hence volatile.
     */
    private volatile int elapsedSeconds = 0;
    /**
     * Set when the user backs out mid-recording, so the encoder callbacks neither publish the
     * encoder nor accept the file.
     */
    private volatile boolean recordingCancelled = false;
    /**
     * Guards videoEncoder, which the GL thread sets and reads while the main thread clears it in
     * stopRecording.
     */
    private final Object encoderLock = new Object();
    private MediaVideoEncoder videoEncoder;
    /**
     * videoOutFile is the file of the current take; videoPath is filled only after an accepted
     * take, and empty means there is nothing to submit.
     */
    private File videoOutFile;
    private String videoPath;

    // 渲染器
    public FURenderer fuRenderer;
    public BeautyCameraRenderer beautyRenderer;


    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Ticks once per second after startCapture, updating the button label until the count passes
     * maxTime.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // With maxTime 15, the sixteenth tick (about 16 s in) raises the count to 16. It is
            // clamped back to 15 before stopping, so the value later compared with minTime and
            // shown in the label stays in range.
            if (elapsedSeconds > maxTime) {
                elapsedSeconds = maxTime;
                recording = false;
                stopRecording();
                return;
            }
            if (tv_record != null) {
                tv_record.setText("停止录制(" + elapsedSeconds + "s)");
            }
            handler.postDelayed(this, 1000);
        }
    };

    private final MediaEncoder.MediaEncoderListener encoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder mediaEncoder) {
            try {
                if (mediaEncoder instanceof MediaVideoEncoder) {
                    fu_base_gl_surface.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (recordingCancelled) {
                                return;
                            }
                            MediaVideoEncoder videoEncoder = (MediaVideoEncoder) mediaEncoder;
                            videoEncoder.setEglContext(EGL14.eglGetCurrentContext());
                            synchronized (encoderLock) {
                                AnchorVideoAuthActivity.this.videoEncoder = videoEncoder;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Logger.debug(logTag, "==onPrepared=e=" + e.getMessage());
            }

        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (recordingCancelled) {
                return;
            }
            try {
                if (encoder instanceof MediaVideoEncoder) {
                    // A take that did not pass minTime is discarded and videoPath stays empty.
                    // With minTime 2, stopping right after the second tick gives elapsedSeconds 2,
                    // which is rejected; three ticks are needed.
                    if (elapsedSeconds <= minTime) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil2.show("请重新录制");
                                if (tv_record != null) {
                                    tv_record.setText("开始录制");
                                }
                            }
                        });
                    } else {
                        // This branch is the only place a recording becomes submittable.
                        videoPath = videoOutFile.getAbsolutePath();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_record != null) {
                                    tv_record.setText("重新录制(已录制" + elapsedSeconds + "s)");
                                }
                                if (titleBar != null) {
                                    titleBar.enableRight();
                                    titleBar.setRightText("提交", R.color.colorPrimary);
                                }
                                ToastUtil2.show("录制完成");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public int cameraOrientation;
    private SensorManager sensorManager;
    private Sensor accelerometer;


    /**
     * Builds a file under the app's external files VideoCache directory and remembers its path in
     * outputPath. Returns null when the directory cannot be made or any exception occurs, for
     * example when the external files directory is unavailable.
     */
    private File createOutputFile(int type) {
        File outFile = null;
        try {
            String dirName = getExternalFilesDir(null).getPath() + "/VideoCache";
            File dirFile = new File(dirName);
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                Logger.debug(logTag, "failed to create directory");
                return null;
            }

            // Names are userid_yyyyMMdd_HHmmss plus an extension chosen by type: 1 gives .jpg, 2
            // gives .mp4, and any other type leaves outFile null.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            final String date = dateFormat.format(new Date());
            switch (type) {
                case 1:
                    outputPath = dirFile.getPath() + File.separator + UserSession.getInstance().getUserid() + "_" + date + ".jpg";
                    outFile = new File(outputPath);
                    break;
                case 2:
                    outputPath = dirFile.getPath() + File.separator + UserSession.getInstance().getUserid() + "_" + date + ".mp4";
                    outFile = new File(outputPath);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            outputPath = "";
        }
        return outFile;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchorauth;
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("视频认证", R.color.TextColorPrimary3);
        titleBar.setRightText("提交", R.color.colorGray4);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void initTopTitleBar() {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData() {
        uploadAuthData(TYPE_CONFIG, "");
        checkPermissions();
        applyCoverRounding();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyCoverRounding() {
        if (video_coverview != null) {
            int radius = DensityUtil.dp2px(this, 240.0F) / 2;
            video_coverview.setRadians(radius, radius, radius, radius);
        }
    }

    @Override
    public void left_1_click(boolean isTv) {
        onBackPressed();
    }

    @Override
    public void right_1_click() {
        if (ClickThrottle.isFastClick(R.id.titlebar_right_1)) {
            return;
        }
        if (recording) {
            ToastUtil2.show("视频录制中，不能上传");
            return;
        }
        if (!TextUtils.isEmpty(videoPath)) {
            LoadingDialogUtil.showLoadingDialogWithTouchCancel(AnchorVideoAuthActivity.this, "上传中...", false);
            uploadAuthData(TYPE_UPLOAD, videoPath);
        } else {
            ToastUtil2.show("你还没有进行视频认证哦");
        }
    }

    @Override
    public void onBackPressed() {
        if (recording) {
            recording = false;
            recordingCancelled = true;
            stopRecording();
        } else {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void checkPermissions() {
        if (!PermissionChecker.hasPermissions(this, requiredPermissions)) {
            PermissionChecker.requestPermissions(this, "此功能需要开启相机和录音权限", REQUEST_PERMISSIONS, requiredPermissions);
        } else {
            permissionGranted = true;
        }
        setupPreview();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS && permissions.length == requiredPermissions.length) {
            permissionGranted = false;
            for (int grantResult : grantResults) {
                permissionGranted = grantResult == PackageManager.PERMISSION_GRANTED;
                if (!permissionGranted) {
                    break;
                }
            }
            if (permissionGranted) {
                setupPreview();
            } else {
                ToastUtil2.show("权限开启失败,关闭页面重新操作");
            }
        } else {
            ToastUtil2.show("权限开启失败,关闭页面重新操作");
        }
    }

    /**
     * Builds the render chain. BeautyCameraRenderer draws into the GLSurfaceView and reports
     * surface and frame events back to this activity as its OnRendererStatusListener. FURenderer
     * is set up for the front camera and its orientation, with a sticker module. The accelerometer
     * is only looked up here; it is listened to between onResume and onPause. Exceptions are only
     * logged.
     */
    private void setupPreview() {
        try {
            fu_base_gl_surface.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
            beautyRenderer = new BeautyCameraRenderer(this, fu_base_gl_surface, this);

            int cameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
            cameraOrientation = CameraUtils.getCameraOrientation(cameraType);

            fuRenderer = FURenderer.getInstance(this);
            fuRenderer.setUserScene("AnchorVideoAuthActivity");
            fuRenderer.setmInputTextureType(1);
            fuRenderer.setmCameraFacing(cameraType);
            fuRenderer.setmInputImageOrientation(cameraOrientation);
            StickerModule stickerModule = new StickerModule();
            fuRenderer.setmStickerModule(stickerModule);

            fu_base_gl_surface.setRenderer(beautyRenderer);

            fu_base_gl_surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception e) {
            Logger.debug(logTag, "show Preview,e:" + e.getMessage());
        }
    }

    /**
     * Resets the counters and clears any previous videoPath, so a new take invalidates the old
     * one. Returns false without starting anything when no output file can be made or the muxer
     * throws, which leaves recording false.
     */
    private boolean startCapture() {
        try {
            elapsedSeconds = 0;
            recordingCancelled = false;
            videoPath = "";
            videoOutFile = createOutputFile(TYPE_UPLOAD);
            if (videoOutFile == null) {
                Logger.debug(logTag, "startCapture  mVideoOutFile null");
                ToastUtil2.show("录音失败");
                return false;
            }
            muxerWrapper = new MediaMuxerWrapper(videoOutFile.getAbsolutePath());
            // Neither encoder is kept here. Both get the shared listener, and the video encoder
            // reaches this class only later, through onPrepared; maxTime * 1000 is passed
            // alongside the 480x640 size.
            new MediaVideoEncoder(muxerWrapper, encoderListener, 480, 640, maxTime * 1000);
            new MediaAudioEncoder(muxerWrapper, encoderListener);
            muxerWrapper.prepare();
            muxerWrapper.startRecording();
            // The first tick comes one second after the muxer starts, so the label shows seconds
            // completed.
            handler.postDelayed(timerRunnable, 1000);
            return true;
        } catch (IOException e) {
            Logger.logException(logTag, "startCapture:", e);
            return false;
        }
    }


    /**
     * An empty videoPath sends no file, as the config request does. onFail toasts and dismisses
     * the loading dialog; a null bean on success changes nothing.
     */
    private void uploadAuthData(int type, String videoPath) {
        new UploadService().uploadAuthVideo("1", type, TextUtils.isEmpty(videoPath) ? null : new File(videoPath), new GiftSendCallback<UpLoadAuthVideoBean>() {
            @Override
            public void onFail(int errorCode, String error, UpLoadAuthVideoBean upLoadAuthVideoBean) {
                ToastUtil2.show("操作失败:" + error);
                LoadingDialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String subCode, UpLoadAuthVideoBean upLoadAuthVideoBean) {
                if (upLoadAuthVideoBean != null) {
                    // Config response: shows the verification code if present and replaces both
                    // duration limits that the timer and onStopped use.
                    if (TYPE_CONFIG == type) {
                        if (!TextUtils.isEmpty(upLoadAuthVideoBean.v_code)) {
                            record_code.setText(upLoadAuthVideoBean.v_code);
                        }
                        minTime = upLoadAuthVideoBean.min_time;
                        maxTime = upLoadAuthVideoBean.max_time;
                    } else if (TYPE_UPLOAD == type) {
                        if (!TextUtils.isEmpty(upLoadAuthVideoBean.video_url)) {
                            new PrefsStore(PrefsStore.DEFAULT_NAME).putString("KEY_AUTHVIDEO_LOCALPATH", upLoadAuthVideoBean.video_url);
                        }
                        if (!TextUtils.isEmpty(upLoadAuthVideoBean.img_url)) {
                            new PrefsStore(PrefsStore.DEFAULT_NAME).putString("KEY_AUTHVIDEO_LOCALIMAGE", upLoadAuthVideoBean.img_url);
                        }
                        LoadingDialogUtil.dismissLoadingDialog();
                        ToastUtil2.show("视频上传成功");
                        EventBus.getDefault().post(new BackgroundSetEvent(1));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Keeps the screen on so the preview and recording are not cut off by the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSurfaceCreated() {
        try {
            if (fuRenderer != null) {
                fuRenderer.onSurfaceCreated("customcamera");
            }
        } catch (Exception e) {
            Logger.debug(logTag, "onSurfaceCreated ,e:" + e.getMessage());
        }

    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public int onDrawFrame(byte[] cameraNv21Byte, int cameraTexture, int cameraWidth, int cameraHeight,
                           int transformIndex, float[] stMatrix, float[] mvpMatrix, long timeStamp) {
        int fuTex;
        if (fuRenderer != null) {
            fuTex = fuRenderer.onDrawFrameSingleInput(cameraNv21Byte, cameraWidth, cameraHeight, 2);
        } else {
            fuTex = 0;
        }
        sendRecordingData(fuTex, GlUtil.IDENTITY_MATRIX, mvpMatrix, timeStamp / 1000);
        return fuTex;
    }

    /**
     * A no-op until onPrepared publishes the encoder and again after stopRecording clears it, so
     * only frames during a take are encoded. The lock keeps the encoder from being cleared
     * mid-call.
     */
    public void sendRecordingData(final int texture, final float[] tex_mtx, final float[] mvp_mtx,
                                  final long timestamp) {
        try {
            synchronized (encoderLock) {
                if (videoEncoder == null) {
                    return;
                }
                videoEncoder.frameAvailableSoon(texture, mvp_mtx, tex_mtx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCameraChanged(int cameraType, int cameraOrientation) {
        try {
            if (fuRenderer != null) {
                fuRenderer.onCameraChanged(cameraType, cameraOrientation);
            }
        } catch (Exception e) {
            Logger.debug(logTag, "onCameraChanged,E:" + e.getMessage());
        }
    }

    @Override
    public void onSurfaceDestroy() {
        try {
            if (fuRenderer != null) {
                fuRenderer.onSurfaceDestroyed();
            }
        } catch (Exception e) {
            Logger.debug(logTag, "onSurfaceDestroy,E:" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // sensorManager and beautyRenderer may be null if setupPreview failed; the catch
            // absorbs that here and in onResume.
            sensorManager.unregisterListener(this);
            beautyRenderer.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            beautyRenderer.onResume();
            //注册重力监听事件
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            float x = event.values[0];
            float y = event.values[1];

            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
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

    /**
     * Cancels the timer, then clears the encoder under the lock before stopping the muxer, so the
     * GL thread stops feeding frames first. Nulling the muxer makes a second call do nothing
     * beyond removing the timer.
     */
    private void stopRecording() {
        try {
            handler.removeCallbacks(timerRunnable);
            if (muxerWrapper != null) {
                synchronized (encoderLock) {
                    videoEncoder = null;
                }
                muxerWrapper.stopRecording();
                muxerWrapper = null;
            }
        } catch (Exception e) {
            Logger.debug(logTag, "stopRecording,e:" + e.getMessage());
        }
    }

    @OnClick({R.id.layout_record})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_record) {
            if (!permissionGranted) {
                ToastUtil2.show("权限开启失败,关闭页面重新操作");
            } else {
                if (recording) {
                    recording = false;
                    stopRecording();
                } else {
                    recording = startCapture();
                }
            }
        }
    }


}

/*
 * Shows a live camera preview whose frames are beautified by FURenderer and lets the user take
 * photos or record short videos from that processed output. The GLSurfaceView renderer calls back
 * into onDrawFrame on the GL thread, where each processed texture may be read into a bitmap when a
 * photo is pending and is fed to the video encoder while one is installed. The record button
 * starts and stops recording on background threads; the encoder listener installs the video
 * encoder on the GL thread once it is prepared, and mRecordLock guards that shared encoder
 * reference. When both encoders report stopped, recordings longer than the minimum are copied from
 * the cache directory to the trend video directory. Accelerometer readings update the renderer's
 * device orientation, and taps set focus and show an exposure slider that hides itself two seconds
 * after the last interaction.
 */
package com.faceunity.ui;


import unnamed.ToastUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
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

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.encoder.MediaAudioEncoder;
import com.faceunity.nama.encoder.MediaEncoder;
import com.faceunity.nama.encoder.MediaMuxerWrapper;
import com.faceunity.nama.encoder.MediaVideoEncoder;
import com.faceunity.nama.module.StickerModule;
import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.RecordBtn;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.faceunity.nama.utils.BitmapUtil;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.nama.utils.ThreadHelper;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveCloseEvent;
import unnamed.Logger;
import unnamed.PermissionChecker;
import unnamed.DensityUtil;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

/**
 * Acts as the renderer's status listener, so surface, frame and camera-change callbacks arrive
 * here, and as the accelerometer listener registered between onResume and onPause.
 */
public class VideoRecordAndEidtActivity extends MichatBaseActivity implements OnRendererStatusListener, SensorEventListener {

    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.fu_base_take_pic)
    public RecordBtn mTakePicBtn;
    @BindView(R.id.fu_base_camera_change)
    public ImageButton fuBaseCameraChange;
    @BindView(R.id.fu_base_back)
    public ImageButton fuBaseBack;
    @BindView(R.id.fu_base_top_background)
    public ImageView fuBaseTopBackground;
    @BindView(R.id.beauty_control_view)
    public MyBeautyControlView beautyControlView;

    @BindView(R.id.fu_base_gl_surface)
    public GLSurfaceView mGlSurfaceView;
    /**
     * Singleton obtained in initView and used from the GL thread, the sensor callback and the
     * beauty control view.
     */
    public FURenderer mFURenderer;
    public BeautyCameraRenderer beautyCameraRenderer;
    /**
     * Front camera sensor orientation, passed to FURenderer as the input image orientation.
     */
    public int mFrontCameraOrientation;
    @BindView(R.id.photograph_light_seek)
    public VerticalSeekBar photographLightSeek;
    @BindView(R.id.photograph_light_layout)
    public LinearLayout photographLightLayout;
    @BindView(R.id.photograph_focus)
    public CameraFocus photographFocus;

    /**
     * Main-thread handler used only to schedule mCameraFocusDismiss.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Collapses the focus indicator to a zero-size layout instead of changing its visibility, and
     * hides the exposure slider; callers remove any pending copy before posting, so the two-second
     * delay restarts on every touch or slider change.
     */
    private final Runnable mCameraFocusDismiss = new Runnable() {
        @Override
        public void run() {
            photographFocus.layout(0, 0, 0, 0);
            photographLightLayout.setVisibility(View.INVISIBLE);
        }
    };


    private SensorManager mSensorManager;
    private Sensor mSensor;


    /**
     * Android accepts requestWindowFeature only before the content view is set, so the fullscreen
     * and no-title settings are applied in this pre-create hook rather than in initView.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        //全屏并隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Falls back to 15000 when the extra is absent, the same value as the field initializer;
        // the limit is later passed to the video encoder.
        MaxRecordTime = getIntent().getIntExtra("maxrecordtime", 15000);
        String filename = getIntent().getStringExtra("outputfilename");
        // Only a non-empty name replaces the timestamp default, and that one name is used for both
        // video and photo files.
        if (!StringUtils.isEmpty(filename)) {
            mVideoOutFileName = filename;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Uses request code 1004 so a denial reaches showVideoPermission through
        // onPermissionsDenied; the rest of the setup runs whether or not permission is already
        // held.
        if (!PermissionChecker.hasPermissions(VideoRecordAndEidtActivity.this, MichatBaseActivity.cameraPerms)) {
            PermissionChecker.requestPermissions(VideoRecordAndEidtActivity.this, "\u62cd\u7167\u9700\u8981\u6444\u50cf\u5934\u6743\u9650", 1004, cameraPerms);
        }

        mGlSurfaceView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
        // Passes this activity as the status listener, which is how the frame callbacks below get
        // invoked.
        beautyCameraRenderer = new BeautyCameraRenderer(this, mGlSurfaceView, this);
        mFrontCameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
        mFURenderer = FURenderer.getInstance(this);
        mFURenderer.setUserScene("VideoRecordAndEidtActivity");
        mFURenderer.setmInputImageOrientation(mFrontCameraOrientation);
        mFURenderer.setmInputTextureType(1);
        mFURenderer.setmStickerModule(new StickerModule());
        beautyControlView.setFaceBeautyManager(mFURenderer);
        // Moves and shrinks the record button as the beauty panel animates: the bottom margin goes
        // linearly from x156 (showRate 0) to x402 (showRate 1), and the draw width is scaled by 1
        // - 0.265 * showRate, so at showRate 1 it is 73.5% of the base size. The second
        // setDrawWidth call, based on x166, is the value that remains.
        beautyControlView.setOnBottomAnimatorChangeListener(new MyBeautyControlView.OnBottomAnimatorChangeListener() {
            private int px160 = getResources().getDimensionPixelSize(R.dimen.x160);
            private int px156 = getResources().getDimensionPixelSize(R.dimen.x156);
            private int px402 = getResources().getDimensionPixelSize(R.dimen.x402);
            private int diff = px402 - px156;

            @Override
            public void onBottomAnimatorChangeListener(float showRate) {
                mTakePicBtn.setDrawWidth((int) (px160 * (1.0 - showRate * 0.265)));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTakePicBtn.getLayoutParams();
                layoutParams.bottomMargin = (int) (px156 + showRate * diff);
                mTakePicBtn.setLayoutParams(layoutParams);
                mTakePicBtn.setDrawWidth((int) (getResources().getDimensionPixelSize(R.dimen.x166) * (1.0 - showRate * 0.265)));
            }
        });
        // GLSurfaceView requires setRenderer before setRenderMode; WHEN_DIRTY means frames are
        // drawn only on request rather than continuously.
        mGlSurfaceView.setRenderer(beautyCameraRenderer);
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);


        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Both record callbacks set mIsRecordStopped on the calling thread before the background
        // work starts, so onPrepared and the posted timer updates see the new state; stopRecord
        // also resets the button's displayed time to zero right away.
        mTakePicBtn.setOnRecordListener(new RecordBtn.OnRecordListener() {
            @Override
            public void startRecord() {
                mIsRecordStopped = false;
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        startRecording();
                    }
                });
            }

            @Override
            public void stopRecord() {
                mIsRecordStopped = true;
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                    }
                });
                mTakePicBtn.setSecond(0l);
            }

            @Override
            public void takePic() {
                VideoRecordAndEidtActivity.this.takePic();
            }
        });
        photographLightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress to exposure by dividing by 100, e.g. progress 50 gives 0.5;
                // onCameraChanged and onTouchEvent apply the inverse when setting the slider.
                beautyCameraRenderer.setExposureCompensation(progress * 1.0f / 100);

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
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_videorecordandedit;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onResume() {
        super.onResume();
        beautyCameraRenderer.onResume();
        // Registered here and unregistered in onPause, so orientation updates only arrive while
        // the activity is in the foreground.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
        beautyCameraRenderer.onPause();

    }

    @Override
    public void onDestroy() {
        // Setting the stop flag first keeps late posted timer updates from showing, and
        // stopRecording is a no-op if the record button already stopped recording.
        mIsRecordStopped = true;
        stopRecording();
        super.onDestroy();
    }

    @OnClick({R.id.fu_base_camera_change, R.id.fu_base_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fu_base_camera_change:
                beautyCameraRenderer.switchCamera();
                break;
            case R.id.fu_base_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onSurfaceCreated() {
        // Called on the GL thread when the surface is created, so FURenderer is initialised with
        // the GL context current.
        mFURenderer.onSurfaceCreated("customcamera");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    /**
     * Runs once per camera frame on the GL thread; the single processed texture is used for the
     * photo capture, the recording and the returned display texture. takePicture receives
     * cameraHeight as its width and cameraWidth as its height, and the timestamp is divided by
     * 1,000,000 before recording, e.g. 2,500,000,000 becomes 2500.
     */
    @Override
    public int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight,
                           int cameraTextureID, final float[] mtx, final float[] mvpMatrix, final long timestamp) {
        int tex = mFURenderer.onDrawFrameSingleInput(cameraNV21Byte, cameraWidth, cameraHeight, 2);
        takePicture(tex, GlUtil.IDENTITY_MATRIX, mvpMatrix, cameraHeight, cameraWidth);
        sendRecordingData(tex, GlUtil.IDENTITY_MATRIX, mvpMatrix, timestamp / 1000000);
        return tex;
    }

    @Override
    public void onSurfaceDestroy() {
        mFURenderer.onSurfaceDestroyed();
    }

    /**
     * The exposure value is read again after a camera switch, and the slider update is posted to
     * the UI thread because views may only be changed there; e.g. compensation 0.3 becomes
     * progress 30.
     */
    @Override
    public void onCameraChanged(int cameraId, int orientation) {
        mFURenderer.onCameraChanged(cameraId, orientation);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float v = beautyCameraRenderer.getExposureCompensation();
                int progress = (int) (v * 100);
                photographLightSeek.setProgress(progress);
            }
        });
    }

    /**
     * Ignores readings where neither x nor y exceeds 3 in magnitude, keeping the last orientation,
     * and otherwise picks the dominant axis: ax = 8, ay = 1 gives 0; ax = -8 gives 180; ay = 9
     * gives 90; ay = -9 gives 270.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int type = sensorEvent.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            float[] values = sensorEvent.values;
            float ax = values[0];
            float ay = values[1];
            float az = values[2];
            if (Math.abs(ax) > 3 || Math.abs(ay) > 3) {
                if (Math.abs(ax) > Math.abs(ay)) {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(ax > 0 ? 0 : 180);
                    }
                } else {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(ay > 0 ? 90 : 270);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Handles only a single-finger ACTION_DOWN. A tap inside a strip at the right edge, x150 wide
     * and spanning from x280 - x44 down to x280 + x460 + x44, is returned unconsumed without
     * focusing; with a 1080 px screen and x150 of 150 px, that means x > 930. The slider is
     * already shown and set before this check.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return true;
        }
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            photographLightLayout.setVisibility(View.VISIBLE);
            photographLightSeek.setProgress((int) (beautyCameraRenderer.getExposureCompensation() * 100));

            final float x = event.getRawX();
            final float y = event.getRawY();
            int mFaceSize = getResources().getDimensionPixelSize(R.dimen.x150);
            int columnName = DensityUtil.getDisplayMetrics(this).widthPixels;
            int thresholdTopY = getResources().getDimensionPixelSize(R.dimen.x280);
            int thresholdBottomHalfHeight = getResources().getDimensionPixelSize(R.dimen.x44);
            int thresholdBottomY = getResources().getDimensionPixelSize(R.dimen.x460);
            if ((x > columnName - mFaceSize) && (y > thresholdTopY - thresholdBottomHalfHeight &&
                    y < (thresholdTopY + thresholdBottomY + thresholdBottomHalfHeight))) {
                return false;
            }
            // The x150 size is passed as the focus area size and the raw screen coordinates as its
            // centre.
            beautyCameraRenderer.handleFocus(x, y, mFaceSize);
            photographFocus.showCameraFocus(x, y);

            mMainHandler.removeCallbacks(mCameraFocusDismiss);
            mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
            return true;
        } else {
            return false;
        }
    }


    //----------------------------------------------- 视频录制部分 -------------------------------------------
    private File mVideoOutFile;
    private MediaMuxerWrapper mMuxer;
    /**
     * Created with a count of two, one per encoder, so the post-recording work in onStopped runs
     * only after both the video and the audio encoder have stopped.
     */
    private CountDownLatch mRecordBarrier;
    private volatile boolean mIsRecordStopped; //结束录制标识
    /**
     * Timestamp of the first frame sent to the encoder; zero means no frame has been sent yet in
     * the current recording.
     */
    private volatile long mStartTime = 0l;
    /**
     * Computed once when the activity object is created, so every recording and photo in this
     * activity reuses the same name unless the intent supplies one.
     */
    private String mVideoOutFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    private MediaVideoEncoder mVideoEncoder;
    /**
     * Guards mVideoEncoder between the GL thread, which installs it and feeds frames, and
     * stopRecording, which clears it.
     */
    private final Object mRecordLock = new Object();
    /**
     * Compared against wall-clock time since the last onPrepared; recordings at or below this are
     * not copied.
     */
    private int MinRecordTime = 3 * 1000;  //录制时长下限
    private int MaxRecordTime = 15 * 1000;  //录制时长上限

    /**
     * Runs on an AsyncTask thread. The encoder objects are not stored here; frames start flowing
     * only after onPrepared installs the video encoder. Height is passed before width, matching
     * the swapped dimensions used for photos, and an IOException is only logged.
     */
    private void startRecording() {
        Logger.debug("startRecording: ");
        try {
            mStartTime = 0l;
            mRecordBarrier = new CountDownLatch(2);
            String fileName = "trendvideo_" + mVideoOutFileName + ".mp4";
            mVideoOutFile = new File(FileUtil.recordCacheDir, fileName);
            mMuxer = new MediaMuxerWrapper(mVideoOutFile.getAbsolutePath());
            int height = beautyCameraRenderer.getCameraHeight();
            int width = beautyCameraRenderer.getCameraWidth();
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, height, width, MaxRecordTime);
            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            mMuxer.prepare();
            mMuxer.startRecording();
        } catch (IOException e) {
            Logger.logException("startCapture:", e);
        }
    }

    /**
     * Clears mVideoEncoder under the lock before stopping the muxer, so the GL thread stops
     * feeding frames first; nulling mMuxer makes a second call, such as from onDestroy after the
     * record button stopped, do nothing.
     */
    private void stopRecording() {
        Logger.debug("stopRecording: ");
        if (mMuxer != null) {
            synchronized (mRecordLock) {
                mVideoEncoder = null;
            }
            mMuxer.stopRecording();
            mMuxer = null;
        }
    }


    /**
     * Called from onDrawFrame on the GL thread and returns at once while no encoder is installed.
     * The first frame fixes mStartTime, and each later frame posts the elapsed value to the
     * button, e.g. first frame 1000 and current frame 3500 shows 2500. The posted task checks the
     * stop flag so a late update cannot overwrite the reset to zero.
     */
    public void sendRecordingData(int texId, float[] texMatrix, final float[] mvpMatrix, final long timeStamp) {
        synchronized (mRecordLock) {
            if (mVideoEncoder == null) {
                return;
            }
            mVideoEncoder.frameAvailableSoon(texId, mvpMatrix, texMatrix);
            if (mStartTime == 0) {
                mStartTime = timeStamp;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mIsRecordStopped) {
                        mTakePicBtn.setSecond(timeStamp - mStartTime);
                    }
                }
            });
        }
    }


    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        // Wall-clock time of the last encoder prepared; both encoders set it, so the later of the
        // two wins.
        private long mStartRecordTime;

        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                Logger.debug("onPrepared: tid:" + Thread.currentThread().getId());
                // Queued to the GL thread because eglGetCurrentContext returns the context current
                // on the calling thread, which must be the one that owns the rendered texture. If
                // recording was stopped before this runs, the encoder is never installed.
                mGlSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsRecordStopped) {
                            return;
                        }
                        final MediaVideoEncoder videoEncoder = (MediaVideoEncoder) encoder;
                        videoEncoder.setEglContext(EGL14.eglGetCurrentContext());
                        synchronized (mRecordLock) {
                            mVideoEncoder = videoEncoder;
                        }
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTakePicBtn.setSecond(0l);
                    }
                });
            }
            mStartRecordTime = System.currentTimeMillis();
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            // Each encoder counts down once; only the call that brings the count to zero
            // continues. E.g. stopping 2.5 s after prepare gives 2500 <= 3000, so a toast is shown
            // and the file stays only in the cache directory.
            mRecordBarrier.countDown();
            if (mRecordBarrier.getCount() == 0) {
                Logger.debug("onStopped: tid:" + Thread.currentThread().getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTakePicBtn.setSecond(0l);
                    }
                });

                if (System.currentTimeMillis() - mStartRecordTime <= MinRecordTime) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show2(VideoRecordAndEidtActivity.this, "\u5f55\u5236\u65f6\u95f4\u592a\u77ed");
                        }
                    });
                    return;
                }

                mStartRecordTime = 0;
                // The copy runs on a ThreadHelper worker thread; a failed copy is only logged.
                ThreadHelper.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String fileName = "trendvideo_" + mVideoOutFileName + ".mp4";
                            File target = new File(FileUtil.trendVideoDir, fileName);
                            FileUtil.copyFile(mVideoOutFile, target);
                        } catch (Exception e) {
                            Logger.logException("copyFile: ", e);
                        }
                    }
                });

            }
        }
    };



    /**
     * Posts a LiveCloseEvent before building a dialog that cannot be cancelled. The positive
     * button opens the camera permission route through SchemeRouter and then leaves; the negative
     * button only leaves. Errors while building or showing the dialog are only logged.
     */
    public void showVideoPermission() {
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            ConfirmDialog mConfirmDialog = new ConfirmDialog(this).builder();
            mConfirmDialog.setCancelable(false);
            mConfirmDialog.setTitle("\u6444\u50cf\u5934\u542f\u52a8\u5931\u8d25");
            mConfirmDialog.setMessage("\u4f7f\u7528\u5f55\u5236\u529f\u80fd\u9700\u8981\u6444\u50cf\u5934\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u7cfb\u7edf\u8bbe\u7f6e\u8bbe\u7f6e");
            mConfirmDialog.setPositiveButton("\u7acb\u5373\u8bbe\u7f6e", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=camera", VideoRecordAndEidtActivity.this);
                    onBackPressed();
                }
            });
            mConfirmDialog.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mConfirmDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Reacts only to 1004, the code used by the camera request in initView.
        if (requestCode == 1004) {
            showVideoPermission();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs, because the preview setup in initView does not wait for the grant.
        super.onPermissionsGranted(requestCode, perms);
        Logger.debug("PERMISSIONTEST", "requestCode" + requestCode);
    }

    //----------------------------------------------- 拍照部分 -------------------------------------------
    public volatile boolean mIsNeedTakePic = false;
    public volatile boolean mIsTakingPic = false;

    public void takePic() {
        if (mIsTakingPic) {
            return;
        }
        mIsNeedTakePic = true;
        mIsTakingPic = true;
    }

    /**
     * Clears the request flag before reading, so each request captures exactly one frame.
     */
    public void takePicture(int texId, float[] texMatrix, float[] mvpMatrix, int mWidth, int mHeight) {
        if (!mIsNeedTakePic) {
            return;
        }
        mIsNeedTakePic = false;
        BitmapUtil.glReadBitmap(texId, mvpMatrix, texMatrix, mWidth, mHeight, mOnReadBitmapListener, false);

    }

    /**
     * Saves the image under the shared file name and shows a toast only when a path is returned.
     * mIsTakingPic is cleared either way, so a failed save still allows another photo.
     */
    public BitmapUtil.OnReadBitmapListener mOnReadBitmapListener = new BitmapUtil.OnReadBitmapListener() {
        @Override
        public void onReadBitmapListener(Bitmap bitmap) {
            String savedPath = FileUtil.saveBitmap(bitmap, "trendpic_" + mVideoOutFileName + ".png");
            Logger.debug("onReadBitmapListener: " + savedPath);
            if (savedPath != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.show("\u62cd\u7167\u4fdd\u5b58\u6210\u529f");

                    }
                });
            }
            mIsTakingPic = false;
        }


    };

}

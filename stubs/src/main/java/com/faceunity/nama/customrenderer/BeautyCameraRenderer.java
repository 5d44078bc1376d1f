// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): draws the
// camera preview into a GLSurfaceView through the beauty filter. There is no camera here, so no
// frames arrive; the renderer reports its surface and, when resumed or switched, the camera it
// would use (front first) with that camera's orientation. Exposure and focus requests are kept.
package com.faceunity.nama.customrenderer;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.faceunity.nama.utils.CameraUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BeautyCameraRenderer implements GLSurfaceView.Renderer {
    private static final int CAMERA_WIDTH = 1280;
    private static final int CAMERA_HEIGHT = 720;

    private final Activity activity;
    private final GLSurfaceView surfaceView;
    private final OnRendererStatusListener listener;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private float exposureCompensation = 0.5f;

    public BeautyCameraRenderer(Activity activity, GLSurfaceView surfaceView, OnRendererStatusListener listener) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void onResume() {
        surfaceView.onResume();
        listener.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
    }

    public void onPause() {
        surfaceView.onPause();
        listener.onSurfaceDestroy();
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        listener.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
    }

    public int getCameraWidth() {
        return CAMERA_WIDTH;
    }

    public int getCameraHeight() {
        return CAMERA_HEIGHT;
    }

    /** 0..1, 0.5 is neutral. */
    public float getExposureCompensation() {
        return exposureCompensation;
    }

    public void setExposureCompensation(float value) {
        exposureCompensation = Math.max(0f, Math.min(1f, value));
    }

    /** Focuses on the screen point (rawX, rawY) with an area of areaSize pixels. */
    public void handleFocus(float rawX, float rawY, int areaSize) {
    }
}

// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): the beauty
// renderer. The native nama library is not here, so frames pass through unprocessed: a texture
// comes back as it went in, and an NV21 buffer gives no texture (0). Its settings are kept.
package com.faceunity.nama;

import android.content.Context;

import com.faceunity.nama.module.StickerModule;

public class FURenderer {
    private static FURenderer instance;

    private String userScene;
    private int inputImageOrientation;
    private int inputTextureType;
    private int cameraFacing = 1;
    private int deviceOrientation;
    private StickerModule stickerModule;
    private boolean surfaceCreated;

    private FURenderer() {
    }

    public static synchronized FURenderer getInstance(Context context) {
        if (instance == null) {
            instance = new FURenderer();
        }
        return instance;
    }

    public static String getVersion() {
        return "0.0.0";
    }

    public void setUserScene(String scene) {
        userScene = scene;
    }

    public void setmInputImageOrientation(int orientation) {
        inputImageOrientation = orientation;
    }

    public void setmInputTextureType(int type) {
        inputTextureType = type;
    }

    public void setmCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void setmStickerModule(StickerModule module) {
        stickerModule = module;
    }

    public void onSurfaceCreated(String scene) {
        surfaceCreated = true;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public int onDrawFrameSingleInput(int textureId, int width, int height) {
        return textureId;
    }

    public int onDrawFrameSingleInput(byte[] nv21, int width, int height, int format) {
        return 0;
    }

    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.inputImageOrientation = cameraOrientation;
    }

    public void onDeviceOrientationChanged(int orientation) {
        deviceOrientation = orientation;
    }
}

// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): events of a
// BeautyCameraRenderer.
package com.faceunity.nama.customrenderer;

public interface OnRendererStatusListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    /** A camera frame; returns the texture to show. */
    int onDrawFrame(byte[] nv21, int cameraTextureId, int cameraWidth, int cameraHeight, int frameId,
                    float[] texMatrix, float[] mvpMatrix, long timestampNs);

    void onSurfaceDestroy();

    /** cameraFacing 1 front, 0 back. */
    void onCameraChanged(int cameraFacing, int cameraOrientation);
}

// Stand-in for FaceUnity nama (com.faceunity:nama and its demo module, not served): camera helpers.
package com.faceunity.nama.utils;

import android.hardware.Camera;

public class CameraUtils {
    /** The sensor orientation of the camera facing cameraFacing (1 front, 0 back). */
    public static int getCameraOrientation(int cameraFacing) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    return info.orientation;
                }
            }
        } catch (RuntimeException e) {
            // no camera service
        }
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}

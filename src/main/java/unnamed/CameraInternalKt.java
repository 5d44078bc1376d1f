/*
 * Static helpers that take a CameraInternal and return what derives from it: a new one-element set
 * holding it, its internal info and its control, plus a config getter that ignores the camera and
 * returns the shared default.
 */
package unnamed;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class CameraInternalKt {
    @NeverNull
    public static LinkedHashSet<CameraInternal> getCameraSet(CameraInternal camera) {
        // A fresh LinkedHashSet is built on each call, so callers can add to it without touching
        // the immutable singleton.
        return new LinkedHashSet<>(Collections.<CameraInternal>singleton(camera));
    }

    @NeverNull
    public static FrameSource getCameraConfig(CameraInternal camera) {
        return DefaultConfigProvider.getDefault();
    }

    public static void setCameraConfig(CameraInternal camera, FrameSource value) {
    }

    @NeverNull
    public static CameraInfoInternal getCameraInfoInternal(CameraInternal camera) {
        return camera.getCameraInfoInternal();
    }

    @NeverNull
    public static CameraControl getCameraControl(CameraInternal camera) {
        return camera.getCameraControlInternal();
    }
}

// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): a camera as the
// camera framework drives it.
package androidx.camera.core.impl;

import androidx.camera.core.CameraControl;

/**
 * Declares only two getters, unlike camera-core's interface.
 */
public interface CameraInternal {
    CameraControl getCameraControlInternal();

    CameraInfoInternal getCameraInfoInternal();
}

// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): what a camera
// reports about itself.
package androidx.camera.core.impl;

/**
 * Empty here, unlike camera-core's interface.
 */
public interface CameraInfoInternal {
}

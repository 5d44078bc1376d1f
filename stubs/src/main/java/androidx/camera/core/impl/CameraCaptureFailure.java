// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): a failed capture
// request.
package androidx.camera.core.impl;

/**
 * Empty here, without camera-core's getReason.
 */
public class CameraCaptureFailure {
}

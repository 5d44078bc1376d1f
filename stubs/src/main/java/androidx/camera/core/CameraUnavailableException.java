// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): a camera cannot be
// used.
package androidx.camera.core;

/**
 * camera-core's version takes a reason code instead.
 */
public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(String message) {
        super(message);
    }
}

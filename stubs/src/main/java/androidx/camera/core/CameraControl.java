// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): control of a camera;
// its operations fail with OperationCanceledException when they are cancelled.
package androidx.camera.core;

/**
 * Declares no camera operations, unlike camera-core's CameraControl.
 */
public interface CameraControl {
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}

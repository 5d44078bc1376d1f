/*
 * Abstract capture callback whose start, completion and failure hooks do nothing by default, so
 * subclasses override only the events they need.
 */
package unnamed;

import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.annotation.NonNull;

public abstract class CameraCaptureCallback {

    public void onCaptureStarted() {
    }

    public void onCaptureCompleted(@NonNull CaptureInfo captureInfo) {
    }

    public void onCaptureFailed(@NonNull CameraCaptureFailure captureFailure) {
    }
}

/*
 * Wraps a camera2 CameraCaptureSession.CaptureCallback in a CameraCaptureCallback subtype and
 * hands it back through getCaptureCallback. Instances come only from the static of factory; a null
 * callback makes the private constructor throw NullPointerException.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import java.util.Objects;
import androidx.annotation.NonNull;

public final class CaptureCallbackHolder extends CameraCaptureCallback {

    private final CameraCaptureSession.CaptureCallback captureCallback;

    private CaptureCallbackHolder(CameraCaptureSession.CaptureCallback captureCallback) {
        Objects.requireNonNull(captureCallback, "captureCallback is null");
        this.captureCallback = captureCallback;
    }

    public static CaptureCallbackHolder of(CameraCaptureSession.CaptureCallback callback) {
        return new CaptureCallbackHolder(callback);
    }

    @NonNull
    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return captureCallback;
    }

}

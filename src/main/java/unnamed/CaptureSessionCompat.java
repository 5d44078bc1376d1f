/*
 * Declares a camera2 capture session abstraction that submits single, burst and repeating capture
 * requests, either with a callback alone or with a callback plus an Executor. The submit methods
 * return an int and may throw CameraAccessException. Session lifecycle events reach the abstract
 * state callback returned by getStateCallback, and every hook on that callback defaults to a
 * no-op.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.Executor;

import androidx.annotation.RequiresApi;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Besides submitting requests, implementations expose the CameraDevice, a CallbackAdapters
 * configuration, and a future per output string from finalizeOutput.
 */
public interface CaptureSessionCompat {
    /**
     * The two callback-only variants take no Executor, while captureRequest and captureRequests
     * add one that callbacks are dispatched through.
     */
    int captureWithCallback(@NeverNull CaptureRequest captureRequest, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    int captureBurstWithCallback(@NeverNull List<CaptureRequest> captureRequests, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    int captureRequest(@NeverNull CaptureRequest captureRequest, @NeverNull Executor executor, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    int captureRequests(@NeverNull List<CaptureRequest> captureRequests, @NeverNull Executor executor, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    void abortCaptures() throws CameraAccessException;

    void close();

    void stopRepeating() throws CameraAccessException;

    @NeverNull
    CameraDevice getDevice();

    @NeverNull
    CallbackAdapters getConfiguration();

    @NeverNull
    ListenableFuture<Void> finalizeOutput(@NeverNull String str);

    /**
     * The repeating methods mirror the one-shot ones: single or list of requests, with or without
     * an Executor; stopRepeating and abortCaptures end them.
     */
    int setRepeatingWithCallback(@NeverNull CaptureRequest captureRequest, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    int setRepeatingBurstWithCallback(@NeverNull List<CaptureRequest> captureRequests, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    int setRepeatingRequest(@NeverNull CaptureRequest captureRequest, @NeverNull Executor executor, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    int setRepeatingRequests(@NeverNull List<CaptureRequest> captureRequests, @NeverNull Executor executor, @NeverNull CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    @NeverNull
    CaptureSessionStateCallback getStateCallback();
    void finalizeSession();

    /**
     * Every hook has an empty body, so subclasses override only the events they need.
     * onSurfacePrepared is annotated for API 23 and onIdle for API 26.
     */
    public static abstract class CaptureSessionStateCallback {
        @RequiresApi(api = 23)
        public void onSurfacePrepared(@NeverNull CaptureSessionCompat captureSessionCompat, @NeverNull Surface surface) {
        }

        public void onReady(@NeverNull CaptureSessionCompat captureSessionCompat) {
        }

        public void onActive(@NeverNull CaptureSessionCompat captureSessionCompat) {
        }

        public void onClosed(@NeverNull CaptureSessionCompat captureSessionCompat) {
        }

        public void onConfigured(@NeverNull CaptureSessionCompat captureSessionCompat) {
        }

        public void onConfigureFailed(@NeverNull CaptureSessionCompat captureSessionCompat) {
        }

        @RequiresApi(api = 26)
        public void onIdle(@NeverNull CaptureSessionCompat captureSessionCompat) {
        }

        public void onStarted(@NeverNull CaptureSessionCompat captureSessionCompat) {
        }
    }
}

/*
 * Moves camera session callbacks onto a chosen thread. SessionStateCallback is handed to the
 * camera as its StateCallback. For each of the six events, it queues a Runnable on the executor,
 * and that Runnable calls the same method on the wrapped callback with the same arguments. The
 * camera's own thread thus returns at once, and the wrapped callback runs wherever the executor
 * runs its tasks.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Camera session callbacks that are passed on to another callback on a given executor.
 */
public class CallbackAdapters {

    /** Calls the wrapped session state callback on the executor. */
    public static final class SessionStateCallback extends CameraCaptureSession.StateCallback {

        /**
         * Decides the thread the wrapped callbacks run on; the order they run in is whatever order
         * the executor gives.
         */
        private final Executor executor;
        private final CameraCaptureSession.StateCallback wrapped;

        public SessionStateCallback(@NonNull Executor executor, @NonNull CameraCaptureSession.StateCallback wrapped) {
            this.executor = executor;
            this.wrapped = wrapped;
        }

        @Override
        public void onConfigured(@NonNull final CameraCaptureSession session) {
            // The session is captured final so the Runnable can still hand it over after this
            // method has returned.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    wrapped.onConfigured(session);
                }
            });
        }

        @Override
        public void onConfigureFailed(@NonNull final CameraCaptureSession session) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    wrapped.onConfigureFailed(session);
                }
            });
        }

        @Override
        public void onReady(@NonNull final CameraCaptureSession session) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    wrapped.onReady(session);
                }
            });
        }

        @Override
        public void onActive(@NonNull final CameraCaptureSession session) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    wrapped.onActive(session);
                }
            });
        }

        @Override
        public void onClosed(@NonNull final CameraCaptureSession session) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    wrapped.onClosed(session);
                }
            });
        }

        @Override
        public void onSurfacePrepared(@NonNull final CameraCaptureSession session, @NonNull final Surface surface) {
            // Both the session and the surface are captured and passed on unchanged.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    wrapped.onSurfacePrepared(session, surface);
                }
            });
        }
    }
}

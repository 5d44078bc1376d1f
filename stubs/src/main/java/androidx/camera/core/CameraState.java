// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): the state of a
// camera and the error that put it there.
package androidx.camera.core;

/**
 * Lacks camera-core's create factories and error-code constants.
 */
public abstract class CameraState {
    public enum Type {
        PENDING_OPEN,
        OPENING,
        OPEN,
        CLOSING,
        CLOSED
    }

    public abstract static class StateError {
        public abstract int getCode();

        public abstract Throwable getCause();
    }

    public abstract Type getType();

    public abstract StateError getError();
}

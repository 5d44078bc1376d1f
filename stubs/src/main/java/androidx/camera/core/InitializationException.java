// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): camera setup failed.
package androidx.camera.core;

/**
 * Only the cause constructor here.
 */
public class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}

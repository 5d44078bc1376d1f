// Stand-in for the RenderScript support library (androidx.renderscript, built by the Android
// build tools, not served): the runtime error of a script.
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}

// Stand-in for the RenderScript support library (androidx.renderscript, not served): a context
// for the in-process Java replacements of Allocation and ScriptIntrinsicBlur.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    public static class RSMessageHandler {
    }

    private RSMessageHandler messageHandler;
    private boolean destroyed;

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void setMessageHandler(RSMessageHandler handler) {
        messageHandler = handler;
    }

    public void destroy() {
        destroyed = true;
    }

    public static void releaseAllContexts() {
    }

    void validate() {
        if (destroyed) {
            throw new RSRuntimeException("RenderScript context destroyed");
        }
    }
}

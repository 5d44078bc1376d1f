/*
 * A Resources subclass that simply passes the context and wrapped Resources up to
 * WeakContextResources. It also offers a static check for when compat vector loading applies.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Resources used when vector drawables are loaded by the compat library instead of the platform:
 * only before API 21 and only when the app turned compat vectors on.
 */
public class VectorResources extends WeakContextResources {

    /** The last API level on which the platform cannot inflate vector drawables itself. */
    private static final int MAX_SDK_WHERE_REQUIRED = 20;

    /**
     * Nothing is added here; all behaviour comes from the WeakContextResources superclass.
     */
    public VectorResources(@NonNull Context context, @NonNull Resources wrapped) {
        super(context, wrapped);
    }

    /**
     * Both conditions must hold. For example, on API 19 with compat vectors enabled the result is
     * true, while on API 21 or later it is always false.
     */
    public static boolean isSupported() {
        return AppCompatDelegate.isCompatVectorFromResourcesEnabled()
                && Build.VERSION.SDK_INT <= MAX_SDK_WHERE_REQUIRED;
    }
}

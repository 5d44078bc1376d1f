/*
 * Resources wrapper that tints each drawable it returns, using a weakly held context.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class WeakContextResources extends WrappingResources {

    /**
     * Context held weakly so these resources don't keep it alive.
     */
    private final WeakReference<Context> contextRef;

    public WeakContextResources(@NonNull Context context, @NonNull Resources wrapped) {
        super(wrapped);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(final int id) throws Resources.NotFoundException {
        Drawable result = super.getDrawable( id);
        Context context = contextRef.get();
        // Once the context has been collected, drawables are returned untinted rather than
        // failing. A null drawable passes through as is.
        if (result != null && context != null) {
            DrawableTintManager .getInstance().tintDrawable(context, id, result);
        }
        return result;
    }
}

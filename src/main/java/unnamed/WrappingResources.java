/*
 * Builds a Resources from another object's assets, metrics and configuration. It overrides only
 * getDrawable(int), which goes to the wrapped object. Every other lookup uses the inherited
 * implementation on the shared parts.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resources that share the assets, metrics and configuration of another Resources object and
 * load drawables through it.
 */
public class WrappingResources extends Resources {

    private final Resources wrapped;

    public WrappingResources(Resources wrapped) {
        super(wrapped.getAssets(), wrapped.getDisplayMetrics(), wrapped.getConfiguration());
        this.wrapped = wrapped;
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        // Delegates so that drawables come from the wrapped object, including any override of
        // getDrawable that it has.
        return wrapped.getDrawable(id);
    }
}

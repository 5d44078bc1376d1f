/*
 * Keeps a widget's context and its XML attributes for subclasses that read style values from them.
 * It also loads drawables by resource id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Base of the styles read from a widget's XML attributes: keeps the context and the attributes.
 */
public class BaseStyle {

    protected Context context;
    protected AttributeSet attrs;

    protected BaseStyle(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
    }

    protected final Drawable loadDrawable(@DrawableRes int drawable) {
        // ContextCompat resolves the drawable against the context's theme on every platform level.
        // A missing id throws Resources.NotFoundException.
        return ContextCompat.getDrawable(context, drawable);
    }
}

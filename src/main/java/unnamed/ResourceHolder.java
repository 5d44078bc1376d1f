/*
 * Abstract base holding a context, its view attributes and the context's Resources, with final
 * helpers that resolve colors, pixel dimensions and drawables by resource id.
 */
package unnamed;





import androidx.core.content.ContextCompat;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class ResourceHolder {
    public Context context;
    public AttributeSet attributes;
    public Resources resources;

    public ResourceHolder(Context context, AttributeSet attrs) {
        this.context = context;
        this.attributes = attrs;
        // resources is read once here, so assigning a new context later does not change what
        // getDimensionPixelSize2 and loadDrawable use.
        this.resources = context.getResources();
    }

    public final int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public final int getDimensionPixelSize2(@DimenRes int dimensionId) {
        return this.resources.getDimensionPixelSize(dimensionId);
    }

    public final Drawable getDrawableCompat(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public final Drawable loadDrawable(@DrawableRes int drawableId)
    {
        // Unlike getDrawableCompat, this calls Resources.getDrawable with no theme.
        return this.resources.getDrawable(drawableId);
    }
}

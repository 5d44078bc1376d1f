/*
 * Callers pass each drawable right after loading it, together with its resource id. tintDrawable
 * looks the id up in two fixed tables, resolves the matching theme attribute through the caller's
 * context, and applies a colour filter. The singleton holds no state, so one instance serves every
 * theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;

/**
 * Tints the compat library's control drawables with the theme's control colours when they are
 * loaded: text field and share-pack backgrounds with colorControlNormal, activated text fields and
 * the text cursor with colorControlActivated. Other drawables are left as they are.
 */
public final class DrawableTintManager {

    private static final int[] TINT_COLOR_CONTROL_NORMAL = {
            R.drawable.abc_textfield_search_default_mtrl_alpha,
            R.drawable.abc_textfield_default_mtrl_alpha,
            R.drawable.abc_ab_share_pack_mtrl_alpha
    };

    private static final int[] TINT_COLOR_CONTROL_ACTIVATED = {
            R.drawable.abc_textfield_activated_mtrl_alpha,
            R.drawable.abc_textfield_search_activated_mtrl_alpha,
            R.drawable.abc_cab_background_top_mtrl_alpha,
            R.drawable.abc_text_cursor_material
    };

    private static DrawableTintManager instance;

    private DrawableTintManager() {
    }

    public static synchronized DrawableTintManager getInstance() {
        if (instance == null) {
            instance = new DrawableTintManager();
        }
        return instance;
    }

    /**
     * Tints the drawable loaded for resId if it is one of the control drawables and the theme
     * defines the colour; returns whether it was tinted.
     */
    public boolean tintDrawable(Context context, int resId, Drawable drawable) {
        int colorAttr;
        if (contains(TINT_COLOR_CONTROL_NORMAL, resId)) {
            colorAttr = R.attr.colorControlNormal;
        } else if (contains(TINT_COLOR_CONTROL_ACTIVATED, resId)) {
            colorAttr = R.attr.colorControlActivated;
        } else {
            return false;
        }
        // resolveAttribute with resolveRefs true follows references. A false result means the
        // theme does not define the attribute, and the drawable is left untouched.
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(colorAttr, value, true)) {
            return false;
        }
        // A colour given as a resource reference is loaded through ContextCompat; a literal colour
        // already sits in value.data.
        int color = value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        // mutate keeps the filter off other drawables that share the same loaded state. SRC_IN
        // keeps the drawable's alpha shape and replaces its colour.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return true;
    }

    private static boolean contains(int[] ids, int id) {
        // Linear scan; the tables hold three and four ids.
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }
}

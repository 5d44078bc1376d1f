/*
 * Immutable pairing of a View with a side code and an optional tag. The side codes are the ints 0
 * to 3 for left, right, top and bottom, and the tag is null when the two-argument constructor is
 * used. Type is a marker annotation kept only in source.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.view.View;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ViewInfo {
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_TOP = 2;
    public static final int TYPE_BOTTOM = 3;

    public final View view;
    public final int type;
    @Nullable
    public final String tag;

    public ViewInfo(View view, int type) {
        this(view, type, null);
    }

    public ViewInfo(View view, int type, @Nullable String tag) {
        this.view = view;
        this.type = type;
        this.tag = tag;
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}

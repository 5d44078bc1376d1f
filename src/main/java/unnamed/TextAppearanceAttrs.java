/*
 * Holds static helpers only; the private constructor keeps it from being instantiated.
 */
package unnamed;

import android.content.res.TypedArray;

/**
 * Reads text appearance attributes that can be given under two names.
 */
public final class TextAppearanceAttrs {

    private TextAppearanceAttrs() {}

    /**
     * The index of the first attribute when the array holds a value for it, else the second.
     */
    public static int getIndexWithValue(TypedArray attributes, int a, int b) {
        // When both attributes are set the first wins; when neither is, b is returned and the
        // caller's read falls back to its default.
        return attributes.hasValue(a) ? a : b;
    }
}

/*
 * An immutable set of style values fixed in the constructor; every field is final, and only
 * typeface may be null.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * How subtitle text is drawn: its colours, the kind and colour of its edge, and its typeface.
 */
public final class CaptionStyle {

    public final int textColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    @Nullable
    public final Typeface typeface;

    public CaptionStyle(int textColor, int backgroundColor, int windowColor, int edgeType, int edgeColor,
            @Nullable Typeface typeface) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}

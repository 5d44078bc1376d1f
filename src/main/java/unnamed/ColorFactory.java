/*
 * Wraps one color int either as a ColorStateList that uses it for every state or as a
 * ColorDrawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

public class ColorFactory {

    public static ColorStateList createColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }
}

/*
 * Scales a gift picture to a width held between the flash width and the maximum width, keeps its
 * aspect ratio, and returns the result as a GiftSize.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Works out how large a gift picture is drawn: its own size, kept in proportion, no narrower than
 * the flash behind it and no wider than the space given.
 */
public class GiftSizeUtil {

    /** Returns null when the view shows no picture yet. */
    public static GiftSize computeGiftSize(Context context, ImageView giftIcon, int flashWidth, int maxWidth) {
        Drawable drawable = giftIcon == null ? null : giftIcon.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Example: a 100×50 picture with flash 150 and max 120 first grows to 150 and is then cut
        // to 120, so the height becomes round(50 × 1.2) = 60. A limit of zero or less is ignored,
        // and max always wins because it is applied last.
        int target = width;
        if (flashWidth > 0 && target < flashWidth) {
            target = flashWidth;
        }
        if (maxWidth > 0 && target > maxWidth) {
            target = maxWidth;
        }
        return new GiftSize(target, Math.round(height * (target / (float) width)));
    }
}

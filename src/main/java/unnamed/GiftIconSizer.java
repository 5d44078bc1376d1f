/*
 * Computes one square size from the screen width and the receiver's VIP level and writes it to the
 * icon's layout params, creating params when the view has none.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes the picture of a big gift: a third of the screen width, larger by a tenth for each VIP
 * level of the receiver, up to half again as large.
 */
public class GiftIconSizer {

    public static void apply(Context context, ImageView giftIcon, int toUserId, int toVipLevel) {
        if (giftIcon == null) {
            return;
        }
        // The level is clamped to 0..5: level 3 on a 1080px-wide screen gives 360 × 1.3 = 468px,
        // and level 8 counts as 5, giving 540px.
        float scale = 1f + Math.min(Math.max(toVipLevel, 0), 5) * 0.1f;
        int size = Math.round(DensityUtil.getScreenWidth(context) / 3f * scale);
        ViewGroup.LayoutParams lp = giftIcon.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size, size);
        } else {
            lp.width = size;
            lp.height = size;
        }
        giftIcon.setLayoutParams(lp);
    }
}

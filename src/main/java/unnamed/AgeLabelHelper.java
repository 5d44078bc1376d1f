/*
 * Static helper that writes an age into a label view and may replace its padding, converting the
 * dp values to pixels.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows an age in a small sex-coloured label.
 */
public class AgeLabelHelper {

    /**
     * Sets the age text; the four paddings are in dp and all 0 keeps the label's own padding.
     */
    public static void setAgeLabel(Context context, TextView label, String age, int left, int top, int right, int bottom) {
        // A null label makes the call do nothing at all.
        if (label == null) {
            return;
        }
        // A null or empty age clears the text.
        label.setText(TextUtils.isEmpty(age) ? "" : age);
        // Example: 4, 0, 4, 0 sets all four sides, zeros included, so the label's top and bottom
        // padding become 0.
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            label.setPadding(DensityUtil.dp2px(context, left), DensityUtil.dp2px(context, top),
                    DensityUtil.dp2px(context, right), DensityUtil.dp2px(context, bottom));
        }
    }
}

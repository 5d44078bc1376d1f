/*
 * Shared appearance constants: a back icon drawable, title and button heights, text sizes, stroke
 * width, paddings, and colours. The colours are hex strings in #RRGGBB or #AARRGGBB form, where
 * the alpha byte gives the overlay colours their partial opacity.
 */
package unnamed;

import com.mm.framework.R;

public class ThemeConstants {
    public static final int BACK_ICON_RES = R.drawable.back_icon_tv;
    public static final int TITLE_HEIGHT = 46;


    public static final int TEXT_SIZE_SMALL = 18;
    public static final int TEXT_SIZE_MEDIUM = 18;

    public static final String COLOR_TRANSPARENT = "#00000000";
    public static final String COLOR_WHITE = "#ffffff";

    public static final String COLOR_OVERLAY_WHITE = "#40ffffff";
    public static final String COLOR_OVERLAY_LIGHT = "#20ffffff";
    public static final String COLOR_BLUE = "#3CA5E6";

    public static final int STROKE_WIDTH = 6;

    public static final int PADDING_MEDIUM = 16;
    public static final int PADDING_TINY = 10;
    public static final int PADDING_SMALL = 8;

    public static final int BUTTON_HEIGHT = 48;
}

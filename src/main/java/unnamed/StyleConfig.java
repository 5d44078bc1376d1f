package unnamed;

import android.graphics.Color;

public class StyleConfig extends TitleBarConfig {
    public String title;
    /**
     * Defaults to opaque white, and backText defaults to off.
     */
    public int color = Color.parseColor("#ffffff");
    public boolean backText = false;
}

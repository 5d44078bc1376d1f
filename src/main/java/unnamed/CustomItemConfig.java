/*
 * Adds to TitleBarConfig a public field for a view the caller builds.
 */
package unnamed;

import android.view.View;

/**
 * Config of a title bar item that is a caller-made view.
 */
public class CustomItemConfig extends TitleBarConfig {
    public View view;
}

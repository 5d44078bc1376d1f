/*
 * Creates configuration objects for items placed on a TitleBarView: text, back text, main/sub
 * text, custom view and image. Each add method fills in the item's type, content and position,
 * then asks resolveIndex for the view id at that position and returns null instead of the config
 * when none resolves. The context comes from the title bar at construction and is used only to
 * turn color resource ids into color values.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public class TitleBarItemBuilder {
    private Context context = null;

    private TitleBarView titleBar;

    public TitleBarItemBuilder(TitleBarView titleBar) {
        context = titleBar.getContext();
        this.titleBar = titleBar;
    }

    public StyleConfig addTextView(BarPosition position, String title,
                                   int color, boolean backText, boolean enabled) {
        StyleConfig config = new StyleConfig();
        // A color of 0 means no color resource; the config's color is left untouched.
        if (color != 0) {
            config.color = context.getResources().getColor(color);
        }
        config.title = title;
        config.backText = backText;
        config.enabled = enabled;
        config.position = position;
        // backText selects the back-text type instead of a plain text view.
        if (backText) {
            config.type = BarType.TBackText;
        } else {
            config.type = BarType.TTextView;
        }
        // A result of -1 means no id for this position; the filled config is discarded, so callers
        // must check for null.
        int resid = resolveIndex(position);
        if (resid == -1) {
            return null;
        }
        config.resId = resid;
        return config;
    }

    public MainSubTextItem addMainSubText(BarPosition position,
                                          String mainText, String subtext, int color) {
        // Shortcut that always passes enabled as false.
        return addMainSubTextWithOptions(position, mainText, subtext,
                color, false);
    }

    public MainSubTextItem addMainSubTextWithOptions(BarPosition position,
                                                     String mainText, String subtext, int color, boolean enabled) {
        MainSubTextItem item = new MainSubTextItem();
        item.type = BarType.TMainSubText;
        item.mainText = mainText;
        item.subText = subtext;
        item.enabled = enabled;
        item.position = position;

        if (color != 0) {
            item.color = context.getResources().getColor(color);
        }
        int resid = resolveIndex(position);
        if (resid == -1) {
            return null;
        }

        item.resId = resid;

        return item;
    }

    /**
     * Custom views and images have no color or enabled flag; only the view or image resource and
     * the position are set.
     */
    public CustomItemConfig addCustomView(BarPosition position, View view) {
        CustomItemConfig config = new CustomItemConfig();
        config.type = BarType.TCustomView;
        config.view = view;
        config.position = position;
        int resid = resolveIndex(position);
        if (resid == -1) {
            return null;
        }
        config.resId = resid;
        return config;
    }

    public ImageItemConfig addImageView(BarPosition position, int res) {
        ImageItemConfig config = new ImageItemConfig();
        config.type = BarType.TImageView;
        config.imageResId = res;
        config.position = position;
        int resid = resolveIndex(position);
        if (resid == -1) {
            return null;
        }
        config.resId = resid;
        return config;
    }

    /**
     * Looks up the id through TitleBarIds for Left, Center and Right; any other position leaves
     * the -1 value that the add methods treat as failure. A null position throws
     * NullPointerException at the switch.
     */
    public int resolveIndex(BarPosition position) {
        int resId = -1;
        switch (position) {
            case Left:
                resId = TitleBarIds.getTitleBarViewId(titleBar
                        , BarPosition.Left);
                break;

            case Center:
                resId = TitleBarIds.getTitleBarViewId(titleBar
                        , BarPosition.Center);
                break;

            case Right:
                resId = TitleBarIds.getTitleBarViewId(titleBar
                        , BarPosition.Right);
                break;

            default:
                break;
        }
        return resId;
    }
}

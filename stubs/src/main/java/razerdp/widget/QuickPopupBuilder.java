// Stand-in for BasePopup 3 (razerdp, not served): builds and shows a QuickPopup in a host
// (an Activity context or a Fragment).
package razerdp.widget;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import razerdp.basepopup.QuickPopupConfig;

public class QuickPopupBuilder {
    private final Context context;
    private final Fragment fragment;
    private int contentViewLayoutId;
    private int width;
    private int height;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context, null);
    }

    public static QuickPopupBuilder with(Fragment fragment) {
        return new QuickPopupBuilder(null, fragment);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        contentViewLayoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder width(int width) {
        this.width = width;
        return this;
    }

    public QuickPopupBuilder height(int height) {
        this.height = height;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    public QuickPopupConfig getConfig() {
        return config;
    }

    public int getContentViewLayoutId() {
        return contentViewLayoutId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public QuickPopup build() {
        return fragment != null ? new QuickPopup(fragment, this) : new QuickPopup(context, this);
    }

    /** Builds the popup and shows it at the anchor. */
    public QuickPopup show(View anchor) {
        QuickPopup popup = build();
        popup.showPopupWindow(anchor);
        return popup;
    }
}

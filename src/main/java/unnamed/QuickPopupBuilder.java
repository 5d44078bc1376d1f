/*
 * Collects a host (Dialog, Context or Fragment), a config object, a gravity and an offset, then
 * builds a QuickPopup for that host with this builder passed in and shows it at a point or at an
 * anchor. Each show call creates a new popup. Calling a clears the host and config, after which
 * createPopup throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import razerdp.library.R;
import razerdp.widget.QuickPopup;

/**
 * <p>
 * <br/>QuickPopup 建造类
 */
public class QuickPopupBuilder implements el6 {
    private static final String TAG = "QuickPopupBuilder";
    private Object host;
    private ll6 config;
    /**
     * Gravity and offset are stored here and read back through getGravity and getOffset.
     */
    private int gravity = 0;
    private int offset = 0;

    private QuickPopupBuilder(Object host) {
        this.host = host;
        this.config = ll6.p();
    }

    public static QuickPopupBuilder ofDialog(Dialog dialog) {
        return new QuickPopupBuilder(dialog);
    }

    public static QuickPopupBuilder ofContext(Context context) {
        return new QuickPopupBuilder(context);
    }

    public static QuickPopupBuilder ofFragment(Fragment fragment) {
        return new QuickPopupBuilder(fragment);
    }

    @Override
    public void a(boolean tryToFastDismiss) {
        host = null;
        if (config != null) {
            config.a(tryToFastDismiss);
        }
        config = null;
    }

    public QuickPopup createPopup() {
        // Hosts are matched by type; anything else, including null after a, falls through to the
        // NullPointerException.
        if (host instanceof Context) {
            return new QuickPopup((Context) host, this);
        } else if (host instanceof Fragment) {
            return new QuickPopup((Fragment) host, this);
        } else if (host instanceof Dialog) {
            return new QuickPopup((Dialog) host, this);
        }
        throw new NullPointerException(ul6.g(R.string.basepopup_host_destroyed));
    }

    public QuickPopupBuilder setConfig(ll6 config) {
        // A null config is ignored and the current one is kept.
        if (config == null) {
            return this;
        }
        // A new config receives the old config's field a through m before it replaces the old one,
        // so the current config must be non-null here.
        if (config != this.config) {
            config.m(this.config.a);
        }
        this.config = config;
        return this;
    }

    public QuickPopupBuilder setAnimationStyle(int animationStyle) {
        this.config.m(animationStyle);
        return this;
    }

    //region getter

    public final ll6 getConfig() {
        return config;
    }

    public int getOffset() {
        return offset;
    }

    public int getGravity() {
        return gravity;
    }
    //endregion

    //region setter

    public QuickPopupBuilder setOffset(int px) {
        this.offset = px;
        return this;
    }

    public QuickPopupBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
    //endregion

    //region 显示popup


    public QuickPopup show() {
        // Same as showing at a null anchor.
        return showAtAnchor(null);
    }

    public QuickPopup showAt(int x, int y) {
        QuickPopup quickPopup = createPopup();
        quickPopup.N1(x, y);
        return quickPopup;
    }

    public QuickPopup showAtAnchor(View anchor) {
        QuickPopup quickPopup = createPopup();
        quickPopup.O1(anchor);
        return quickPopup;
    }
    //endregion

}

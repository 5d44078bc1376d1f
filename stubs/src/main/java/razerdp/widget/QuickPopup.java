// Stand-in for BasePopup 3 (razerdp, not served): a popup made by a QuickPopupBuilder from a
// content layout, a size and a QuickPopupConfig.
package razerdp.widget;

import android.content.Context;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupConfig;

public class QuickPopup extends BasePopupWindow {
    private final QuickPopupConfig config;

    public QuickPopup(Context context, QuickPopupBuilder builder) {
        super(context);
        config = builder.getConfig();
        apply(builder);
    }

    public QuickPopup(Fragment fragment, QuickPopupBuilder builder) {
        super(fragment);
        config = builder.getConfig();
        apply(builder);
    }

    private void apply(QuickPopupBuilder builder) {
        setContentView(builder.getContentViewLayoutId());
        if (builder.getWidth() != 0) {
            setWidth(builder.getWidth());
        }
        if (builder.getHeight() != 0) {
            setHeight(builder.getHeight());
        }
        config.applyTo(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return config.getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return config.getDismissAnimation();
    }
}

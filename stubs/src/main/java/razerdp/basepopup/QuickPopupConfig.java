// Stand-in for BasePopup 3 (razerdp, not served): the settings a QuickPopupBuilder gives its
// QuickPopup.
package razerdp.basepopup;

import android.view.animation.Animation;

public class QuickPopupConfig {
    Animation showAnimation;
    Animation dismissAnimation;
    int offsetX;
    int offsetY;
    Integer backgroundColor;
    BasePopupWindow.OnDismissListener dismissListener;

    public QuickPopupConfig withShowAnimation(Animation animation) {
        showAnimation = animation;
        return this;
    }

    public QuickPopupConfig withDismissAnimation(Animation animation) {
        dismissAnimation = animation;
        return this;
    }

    public QuickPopupConfig offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public QuickPopupConfig offsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public QuickPopupConfig backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public QuickPopupConfig dismissListener(BasePopupWindow.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** Copies these settings to the popup. */
    public void applyTo(BasePopupWindow popup) {
        popup.setOffsetX(offsetX);
        popup.setOffsetY(offsetY);
        if (backgroundColor != null) {
            popup.setBackgroundColor(backgroundColor);
        }
        if (dismissListener != null) {
            popup.setOnDismissListener(dismissListener);
        }
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public Animation getDismissAnimation() {
        return dismissAnimation;
    }
}

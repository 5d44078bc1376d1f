// Stand-in for BasePopup 3 (razerdp, not served): a popup over android.widget.PopupWindow with
// a content layout, a size, a background colour, show/dismiss animations and a position given
// as a gravity relative to an anchor view plus offsets.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

public class BasePopupWindow {

    public enum GravityMode {
        RELATIVE_TO_ANCHOR
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final FrameLayout container;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int offsetX;
    private int offsetY;
    private int popupGravity = Gravity.CENTER;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private OnDismissListener onDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        popupWindow = new PopupWindow(container, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.getContext());
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext());
    }

    public Context getContext() {
        return context;
    }

    public void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, container, false);
        container.removeAllViews();
        container.addView(contentView);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void setWidth(int width) {
        this.width = width;
        popupWindow.setWidth(width);
    }

    public void setHeight(int height) {
        this.height = height;
        popupWindow.setHeight(height);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * The colour fills only the popup window behind the content, whereas BasePopup's background is
     * a mask over the screen around the popup.
     */
    public void setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** Whether a touch outside the popup dismisses it. */
    public void setOutSideDismiss(boolean outSideDismiss) {
        popupWindow.setOutsideTouchable(outSideDismiss);
        popupWindow.setFocusable(outSideDismiss);
    }

    public void setPopupGravity(GravityMode mode, int gravity) {
        // The mode is stored but never read, so showPopupWindow(View) always places the popup
        // relative to the anchor. BasePopup also offers ALIGN_TO_ANCHOR_SIDE, which this stub's
        // GravityMode lacks.
        this.gravityMode = mode;
        this.popupGravity = gravity;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** The animation the content shows with; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The animation the content leaves with; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup in the middle of the host window, moved by the offsets. */
    public void showPopupWindow() {
        View root = hostRoot();
        if (root == null) {
            return;
        }
        popupWindow.showAtLocation(root, Gravity.CENTER, offsetX, offsetY);
        startShowAnimation();
    }

    /**
     * Shows the popup next to the anchor: the vertical gravity puts it below (BOTTOM), above (TOP)
     * or over the middle of the anchor; the horizontal gravity aligns it to the anchor's left or
     * right edge or centres it. Then the offsets are added.
     */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = width > 0 ? width : container.getMeasuredWidth();
        int h = height > 0 ? height : container.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x;
        switch (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = loc[0];
                break;
            case Gravity.RIGHT:
                x = loc[0] + anchor.getWidth() - w;
                break;
            default:
                x = loc[0] + (anchor.getWidth() - w) / 2;
                break;
        }
        int y;
        switch (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = loc[1] - h;
                break;
            case Gravity.BOTTOM:
                y = loc[1] + anchor.getHeight();
                break;
            default:
                y = loc[1] + (anchor.getHeight() - h) / 2;
                break;
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x + offsetX, y + offsetY);
        startShowAnimation();
    }

    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = contentView == null ? null : onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    private void startShowAnimation() {
        Animation animation = contentView == null ? null : onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    private View hostRoot() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? ((Activity) c).getWindow().getDecorView() : null;
    }
}

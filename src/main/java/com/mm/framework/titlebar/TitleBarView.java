/*
 * Every slot setter follows the same order: clearFirst removes the side's first item,
 * TitleBarItemBuilder makes a config, and TitleBarController turns it into a holder and adds it.
 * onClick sends clicks to TitleBarCall by slot id. Status bar support needs setStatusBarEnabled
 * first: it sets the top padding, and onDraw fills only that strip with the drawable from
 * setStatusBarColor or setStatusBarResource.
 */
package com.mm.framework.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.R;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

import unnamed.BarViewHolder;
import unnamed.DensityUtil;
import unnamed.TitleBarCall;
import unnamed.TitleBarConfig;
import unnamed.TitleBarController;
import unnamed.TitleBarItemBuilder;

/**
 * The screen title bar: up to two items on the left, one in the center and three on the right,
 * each a text, image, two-line text or custom view in a fixed slot (R.id.titlebar_left_1 ...).
 * A click on a slot goes to the TitleBarCall. With setStatusBarEnabled the bar reaches under a
 * translucent status bar and pads its items below it; that strip can get its own colour.
 */
public class TitleBarView extends RelativeLayout implements View.OnClickListener {

    private final TitleBarController controller;
    private final TitleBarItemBuilder builder;
    private TitleBarCall titleBarCall;
    /**
     * Painted over the top padding strip. Null leaves only the background there.
     */
    private Drawable statusBarDrawable;
    /**
     * 46dp in pixels; the minimum height grows by the status bar height once that is enabled.
     */
    private final int barHeight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = new TitleBarController(this);
        builder = new TitleBarItemBuilder(this);
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                getResources().getDisplayMetrics());
        setMinimumHeight(barHeight);
        // A background set in XML is kept; colorPrimary is only the default.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        // RelativeLayout skips onDraw otherwise, and the status strip is drawn there.
        setWillNotDraw(false);
    }

    public void setTitleBarCall(TitleBarCall titleBarCall) {
        this.titleBarCall = titleBarCall;
    }

    @Override
    public void onClick(View v) {
        // With no TitleBarCall set, slot clicks are ignored.
        if (titleBarCall == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.titlebar_left_1) {
            // Only the first left slot is told whether the clicked view is a TextView.
            titleBarCall.left_1_click(v instanceof TextView);
        } else if (id == R.id.titlebar_left_2) {
            titleBarCall.left_2_click();
        } else if (id == R.id.titlebar_center) {
            titleBarCall.center_click();
        } else if (id == R.id.titlebar_right_1) {
            titleBarCall.right_1_click();
        } else if (id == R.id.titlebar_right_2) {
            titleBarCall.right_2_click();
        } else if (id == R.id.titlebar_right_3) {
            titleBarCall.right_3_click();
        }
    }

    /**
     * Empties the first slot of a side, so the builder's next config for that side takes it.
     */
    private void clearFirst(BarPosition position) {
        controller.removeBarView(position, BarOrder.First);
    }

    private void add(TitleBarConfig config) {
        // A null config adds nothing, but the slot cleared before it stays empty.
        if (config != null) {
            BarViewHolder holder = controller.createBar(config);
            controller.addBarView(holder);
        }
    }

    // ---- center ----

    public void setCenterText(String text) {
        setCenterText(text, 0);
    }

    /**
     * @param colorRes colour resource of the text, 0 for white
     */
    public void setCenterText(String text, int colorRes) {
        // Clearing before adding makes repeated calls replace the centre item instead of stacking
        // them.
        clearFirst(BarPosition.Center);
        add(builder.addTextView(BarPosition.Center, text, colorRes, false, true));
    }

    public void setCenterMainSubText(String mainText, String subText) {
        clearFirst(BarPosition.Center);
        add(builder.addMainSubText(BarPosition.Center, mainText, subText, 0));
    }

    public View getCenterView() {
        return controller.getCenterView();
    }

    // ---- left ----

    public void setLeftImage(int res) {
        clearFirst(BarPosition.Left);
        add(builder.addImageView(BarPosition.Left, res));
    }

    // ---- right ----

    public void setRightImage(int res) {
        clearFirst(BarPosition.Right);
        add(builder.addImageView(BarPosition.Right, res));
    }

    public void setRightText(String text, int colorRes) {
        clearFirst(BarPosition.Right);
        add(builder.addTextView(BarPosition.Right, text, colorRes, false, true));
    }

    public View getRightView(BarOrder order) {
        return controller.getRightView(order);
    }

    public void hideRightText() {
        // Only the first right slot is affected; enableRight shows it again and also re-enables
        // it.
        View right = findViewById(R.id.titlebar_right_1);
        if (right != null) {
            right.setVisibility(GONE);
        }
    }

    public void enableRight() {
        View right = findViewById(R.id.titlebar_right_1);
        if (right != null) {
            right.setVisibility(VISIBLE);
            right.setEnabled(true);
        }
    }

    /**
     * Hides any progress indicator placed in the bar.
     */
    public void hideProgress() {
        // Only direct children are checked, so a progress bar nested inside another view stays
        // visible.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ProgressBar) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    // ---- colours and status bar ----

    public void setTitleBarBackColor(int colorRes) {
        // Takes a colour resource id, unlike setStatusBarColor, which takes a colour value.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * Makes the status bar translucent and pads the bar by the status bar height so its items sit
     * below it.
     */
    public void setStatusBarEnabled(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar lets the window content start under it, which is why the
        // padding below is needed.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusHeight = DensityUtil.getStatusBarHeight(activity);
        // Sets the top padding rather than adding to it, so a second call does not double it. The
        // other padding is kept.
        setPadding(getPaddingLeft(), statusHeight, getPaddingRight(), getPaddingBottom());
        // At density 3 with a 72 px status bar: 138 + 72 = 210 px minimum.
        setMinimumHeight(barHeight + statusHeight);
    }

    public void setStatusBarColor(Activity activity, int color) {
        statusBarDrawable = new ColorDrawable(color);
        invalidate();
    }

    public void setStatusBarResource(Activity activity, int res) {
        statusBarDrawable = getResources().getDrawable(res);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped while there is no top padding. The bounds are reset on every draw so the strip
        // follows width changes. The drawable is painted after the background and before the
        // children.
        if (statusBarDrawable != null && getPaddingTop() > 0) {
            statusBarDrawable.setBounds(0, 0, getWidth(), getPaddingTop());
            statusBarDrawable.draw(canvas);
        }
    }
}

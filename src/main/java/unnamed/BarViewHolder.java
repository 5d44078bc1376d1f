/*
 * Subclasses build the actual view and fill it in apply(). The base supplies the shared context,
 * the click listener (the title bar itself) and a pressed-state background. It also supplies
 * RelativeLayout params that are WRAP_CONTENT wide and TITLE_HEIGHT dp tall, built from getWidth
 * and getHeight so subclasses can change the size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

/**
 * One item of a TitleBarView. apply() sets up the view for its slot; the slot layout params put
 * left_1 at the left edge with left_2 after it, right_1 at the right edge with right_2 and
 * right_3 before it, and the center item in the middle. Clicks go to the title bar, which passes
 * them to its TitleBarCall by slot id.
 */
public abstract class BarViewHolder {

    public Context context;
    public TitleBarView titleBarView;
    public BarPosition position;
    public BarType type;
    /**
     * The slot id, compared with the titlebar_* ids to choose the layout rules. Any other id is
     * pinned to the parent edge of its side.
     */
    public int resId;
    public boolean enabled;
    public View.OnClickListener clickListener;
    /**
     * Pressed-state background of clickable items: a light translucent overlay.
     */
    public Drawable background;

    public BarViewHolder(TitleBarView titleBarView) {
        this.titleBarView = titleBarView;
        this.context = titleBarView.getContext();
        this.clickListener = titleBarView;
        // Order matters here: StateListDrawable uses the first state set that matches. The pressed
        // entry must come before the empty set, which matches every state.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(android.graphics.Color.parseColor(ThemeConstants.COLOR_OVERLAY_LIGHT)));
        // ColorDrawable(0) is fully transparent, so an item that is not pressed shows what is
        // behind it.
        states.addState(new int[0], new ColorDrawable(0));
        this.background = states;
    }

    public abstract void apply();

    public abstract View getView();

    public int getWidth() {
        // All three param builders use this value, so a subclass can return a fixed width instead.
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    public int getHeight() {
        // TITLE_HEIGHT is taken as dp and converted to px with the display density. For example, a
        // height of 48 dp at density 2.0 becomes 96 px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                ThemeConstants.TITLE_HEIGHT, context.getResources().getDisplayMetrics());
    }

    public RelativeLayout.LayoutParams leftParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only left_2 is placed relative to left_1. Every other id, left_1 included, is pinned to
        // the left edge.
        if (resId == R.id.titlebar_left_2) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.titlebar_left_1);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        return lp;
    }

    public RelativeLayout.LayoutParams rightParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // right_3 sits left of right_2, which sits left of right_1. The chain only resolves when
        // those views are siblings in the same RelativeLayout.
        if (resId == R.id.titlebar_right_2) {
            lp.addRule(RelativeLayout.LEFT_OF, R.id.titlebar_right_1);
        } else if (resId == R.id.titlebar_right_3) {
            lp.addRule(RelativeLayout.LEFT_OF, R.id.titlebar_right_2);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        return lp;
    }

    public RelativeLayout.LayoutParams centerParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        // Centred both ways, whatever the resId.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }
}

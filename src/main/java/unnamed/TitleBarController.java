/*
 * Drives a TitleBarView: it builds items from TitleBarConfig through TitleItemFactory, adds their
 * views to the bar, and finds or removes them by position and order. IDs for each position and
 * order come from TitleBarIds, apart from the fixed R ids used for removal. Lookups that find no
 * view show a short "none" toast and return null, so callers must handle null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

public class TitleBarController {

    /**
     * The context is read from the bar view at construction.
     */
    private Context context = null;
    private TitleBarView titleBarView = null;
    private TitleItemFactory barBuilder = null;

    public TitleBarController(TitleBarView titlebarView) {
        titleBarView = titlebarView;
        context = titlebarView.getContext();
        barBuilder = new TitleItemFactory();
    }

    /**
     * Returns null for a null profile, otherwise the factory's holder, which is not yet added to
     * the bar.
     */
    public BarViewHolder createBar(TitleBarConfig profile) {
        if (profile == null) {
            return null;
        }
        BarViewHolder button = barBuilder.createTitleItem(titleBarView, profile);
        return button;
    }

    /**
     * Order is ignored for Center; any other position leaves view null.
     */
    public View getBarView(BarPosition position, BarOrder order) {
        View view = null;
        switch (position) {
            case Left:
                view = getLeftView(order);
                break;
            case Center:
                view = getCenterView();
                break;
            case Right:
                view = getRightView(order);
                break;
            default:
                break;

        }
        return view;
    }

    /**
     * A null profile is skipped; otherwise the new item's view is appended as the last child of
     * the bar.
     */
    public void addBar(TitleBarConfig profile) {
        if (profile == null) {
            return;
        }
        BarViewHolder button = createBar(profile);
        addBarView(button);
    }

    /**
     * The holder must be non-null, since its view is read straight away.
     */
    public void addBarView(BarViewHolder button) {
        titleBarView.addView(button.getView());
    }

    public View getLeftView(BarOrder order) {
        int id = TitleBarIds.getLeftIdForOrder(order);
        // The id is looked up once for the check and again for the return value.
        if (titleBarView.findViewById(id) == null) {
            Toast.makeText(titleBarView.getContext(), "none", Toast.LENGTH_SHORT).show();
            return null;
        }
        return titleBarView.findViewById(id);
    }

    public View getCenterView() {
        int id = TitleBarIds.getCenterId();
        if (titleBarView.findViewById(id) == null) {
            Toast.makeText(titleBarView.getContext(), "none", Toast.LENGTH_SHORT).show();
            return null;
        }
        return titleBarView.findViewById(id);
    }

    public View getRightView(BarOrder order) {
        int id = TitleBarIds.getRightIdForOrder(order);
        if (titleBarView.findViewById(id) == null) {
            Toast.makeText(titleBarView.getContext(), "none", Toast.LENGTH_SHORT).show();
            return null;
        }
        return titleBarView.findViewById(id);
    }

    /**
     * Does nothing when no view with that id is in the bar.
     */
    public void removeViewById(int id) {
        View v = titleBarView.findViewById(id);
        if (v != null) {
            titleBarView.removeView(v);
        }
    }

    /**
     * Clears every slot of one position: two on the left, one in the center, three on the right.
     */
    public void removeBarViews(BarPosition position) {
        switch (position) {
            case Left:
                removeViewById(R.id.titlebar_left_1);
                removeViewById(R.id.titlebar_left_2);
                break;
            case Center:
                removeViewById(R.id.titlebar_center);
                break;
            case Right:
                removeViewById(R.id.titlebar_right_1);
                removeViewById(R.id.titlebar_right_2);
                removeViewById(R.id.titlebar_right_3);
                break;
            default:
                break;

        }
    }

    public void removeBarView(BarPosition position, BarOrder order) {
        // -1 means no id was found; it is left as is for positions the switch does not handle, and
        // then nothing is removed.
        int id = -1;
        switch (position) {
            case Left:
                id = TitleBarIds.getLeftIdForOrder(order);
                removeViewById(id);
                break;
            case Center:
                id = R.id.titlebar_center;
                break;
            case Right:
                id = TitleBarIds.getRightIdForOrder(order);
                break;
            default:
                break;

        }
        if (id != -1) {
            removeViewById(id);
        }
    }

}

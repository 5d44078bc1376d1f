/*
 * Horizontal LinearLayoutManager. It picks the current item by distance from the list's centre,
 * jumps to an adapter's chosen start position when that adapter is attached, and smooth-scrolls so
 * the target ends up centred.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout of a DiscreteScrollView. The current item is the one whose centre is nearest
 * the centre of the list, and a smooth scroll to a position ends with that item centred.
 */
public class DiscreteLayoutManager extends LinearLayoutManager {

    /**
     * An adapter that wants the list to start at a position other than 0.
     */
    public interface InfiniteScrollHost {
        int getStartPosition();
    }

    public DiscreteLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * Returns RecyclerView.NO_POSITION while no item is laid out.
     */
    public int getCurrentPosition() {
        // Example: width 1000 gives a centre of 500; a child spanning 400..700 has centre 550 and
        // distance 50.
        int center = getWidth() / 2;
        int nearest = RecyclerView.NO_POSITION;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCenter - center);
            // The comparison is strict, so on a tie the child earlier in child order wins.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = getPosition(child);
            }
        }
        return nearest;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Only adapters that implement InfiniteScrollHost move the list here.
        if (newAdapter instanceof InfiniteScrollHost) {
            scrollToPosition(((InfiniteScrollHost) newAdapter).getStartPosition());
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the offset that puts the view's centre on the box's centre and ignores
                // snapPreference: a box of 0..1000 and a view of 800..1100 give 500 - 950 = -450.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

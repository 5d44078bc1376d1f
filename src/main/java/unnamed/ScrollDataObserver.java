/*
 * Adapter observer that reacts only to inserts and moves that end at position 0. It checks that
 * the list is idle and still near its top, then scrolls to row 0.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a newest-first list pinned to its top: when rows are inserted at (or moved to) position 0
 * while the user is looking at the top of the list, the list scrolls up so the new row is seen.
 * A user who scrolled further down is left where they are.
 */
public class ScrollDataObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView recyclerView;

    public ScrollDataObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts lower in the list never move it; for example, an insert at positionStart 3 is
        // ignored.
        if (positionStart == 0) {
            scrollToTopIfAtTop();
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (toPosition == 0) {
            scrollToTopIfAtTop();
        }
    }

    private void scrollToTopIfAtTop() {
        // A fling or drag in progress is never interrupted, and a missing list is ignored.
        if (recyclerView == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // For any other layout manager the position check is skipped, and the list always scrolls
        // to row 0.
        if (manager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            // 0 or 1: the old first row is still the top one (or just pushed down by the insert).
            if (first > 1) {
                return;
            }
        }
        recyclerView.scrollToPosition(0);
    }
}

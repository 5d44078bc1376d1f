/*
 * Wraps a RecyclerView adapter so a DiscreteScrollView appears to scroll without end. With more
 * than one real item it reports Integer.MAX_VALUE positions and maps each one to a real index by
 * its offset from MIDDLE_POSITION, modulo the real count. The layout manager is captured on attach
 * and cleared on detach, so the scrolling helpers need the adapter to be attached. The inner
 * observer turns every change in the wrapped adapter into a whole-range change, and structural
 * changes also jump back to the start position. Binding near either end of the range recenters the
 * view instead of binding data.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.personal.widget.discretescrollview.DiscreteScrollView;

import java.util.Locale;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements DiscreteLayoutManager.InfiniteScrollHost {

    private RecyclerView.Adapter<T> wrappedAdapter;
    private DiscreteLayoutManager layoutManager;

    /**
     * Real index 0 sits at this virtual position, 1073741823, leaving room to scroll in both
     * directions.
     */
    private static final int MIDDLE_POSITION = Integer.MAX_VALUE / 2;
    /**
     * Binding within this many positions of either end triggers a recenter.
     */
    private static final int EDGE_THRESHOLD = 100;

    public InfiniteScrollAdapter(@NonNull RecyclerView.Adapter<T> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        // Changes in the wrapped adapter reach this wrapper only through this observer.
        wrappedAdapter.registerAdapterDataObserver(new InfiniteDataObserver());
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(@NonNull RecyclerView.Adapter<T> wrappedAdapter) {
        return new InfiniteScrollAdapter<>(wrappedAdapter);
    }

    /**
     * Takes a raw virtual position, not a real index, and needs the adapter to be attached.
     */
    public static void recenter(InfiniteScrollAdapter adapter, int position) {
        adapter.scrollToPosition(position);
    }

    public class InfiniteDataObserver extends RecyclerView.AdapterDataObserver {

        private InfiniteDataObserver() {}

        @Override
        public void onChanged() {
            // Jumps back to the start position, then reports every item as changed.
            scrollToPosition(getStartPosition());
            InfiniteScrollAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Each real item repeats across the virtual range, so no single virtual range matches
            // the changed one, and the whole range is reported instead.
            InfiniteScrollAdapter.this.notifyItemRangeChanged(0, getItemCount());
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            InfiniteScrollAdapter.this.notifyItemRangeChanged(0, getItemCount(), payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Insertions, moves and removals change the modulo mapping, so each is handled as a
            // full reset.
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

    private boolean isNearBoundary(int position) {
        // This only applies with more than one item. Since the count is then Integer.MAX_VALUE,
        // positions up to 100 and from Integer.MAX_VALUE - 100 upward count as near.
        return hasMultipleItems() && (position <= EDGE_THRESHOLD || position >= getItemCount() - EDGE_THRESHOLD);
    }

    /**
     * With 5 real items, MIDDLE_POSITION + 7 gives 7 % 5 = 2. MIDDLE_POSITION - 3 gives offset 3
     * and returns 5 - 3 = 2, and MIDDLE_POSITION - 5 gives offset 0 and returns 0. Requires a
     * non-empty wrapped adapter, since a count of 0 makes the modulo throw ArithmeticException.
     */
    private int toRealPosition(int dataSetPosition) {
        if (dataSetPosition < MIDDLE_POSITION) {
            int offset = (MIDDLE_POSITION - dataSetPosition) % wrappedAdapter.getItemCount();
            return offset == 0 ? 0 : wrappedAdapter.getItemCount() - offset;
        } else {
            return (dataSetPosition - MIDDLE_POSITION) % wrappedAdapter.getItemCount();
        }
    }

    private void scrollToPosition(int position) {
        layoutManager.scrollToPosition(position);
    }

    private void checkPosition(int position) {
        // Rejects indexes at or past the real item count.
        if (position >= wrappedAdapter.getItemCount()) {
            throw new IndexOutOfBoundsException(
                    String.format(Locale.US, "requested position is outside adapter's bounds: position=%d, size=%d",
                            position, wrappedAdapter.getItemCount()));
        }
    }

    private boolean hasMultipleItems() {
        return wrappedAdapter.getItemCount() > 1;
    }

    @Override
    public int getItemCount() {
        // An empty or single-item adapter is shown as is, without looping.
        return hasMultipleItems() ? Integer.MAX_VALUE : wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // View types come from the real item, so each repeat of an item keeps its own type.
        return wrappedAdapter.getItemViewType(toRealPosition(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        // The wrapped adapter is told first, then the view type is checked. A DiscreteScrollView's
        // layout manager is kept for scrolling and position queries; any other RecyclerView throws
        // with a localized message.
        if (recyclerView instanceof DiscreteScrollView) {
            layoutManager = (DiscreteLayoutManager) recyclerView.getLayoutManager();
        } else {
            String msg = recyclerView.getContext().getString(R.string.dsv_ex_msg_adapter_wrong_recycler);
            throw new RuntimeException(msg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        // Near an edge the holder is left unbound. The view jumps to MIDDLE_POSITION plus the
        // current real index, which keeps the same item while moving far from both ends.
        if (isNearBoundary(position)) {
            int offset = toRealPosition(layoutManager.getCurrentPosition());
            scrollToPosition(offset + MIDDLE_POSITION);
        } else {
            wrappedAdapter.onBindViewHolder(holder, toRealPosition(position));
        }
    }

    @Override
    public @NonNull T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        layoutManager = null;
    }

    @Override
    public int getStartPosition() {
        // With 0 or 1 items, virtual and real positions are the same, so the start is 0.
        return hasMultipleItems() ? MIDDLE_POSITION : 0;
    }

    /**
     * Tries the target in both directions around the loop and returns the nearer virtual position.
     * With 5 items, the current real index 1 at virtual P and target 4: diff 3 gives straight P+3,
     * step 3-5 = -2 gives reverse P-2, and P-2 is returned. On a tie the forward position wins.
     */
    public int getClosestPosition(int realPosition) {
        checkPosition(realPosition);
        int currPosition = layoutManager.getCurrentPosition();
        int currRealPosition = toRealPosition(currPosition);

        if (realPosition == currRealPosition) {
            return currPosition;
        }

        int diff = realPosition - currRealPosition;
        int straight = currPosition + diff;
        int step = diff > 0 ? diff - wrappedAdapter.getItemCount() :
                diff + wrappedAdapter.getItemCount();
        int reverse = currPosition + step;

        int straightDistance = Math.abs(currPosition - straight);
        int reverseDistance = Math.abs(currPosition - reverse);

        if (straightDistance == reverseDistance) {
            return straight > currPosition ? straight : reverse;
        } else {
            return straightDistance < reverseDistance ? straight : reverse;
        }
    }

    public int getCurrentPosition() {
        // Real index of the item the layout manager shows now.
        return getRealPosition(layoutManager.getCurrentPosition());
    }

    public int getRealItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public int getRealPosition(int position) {
        return toRealPosition(position);
    }
}

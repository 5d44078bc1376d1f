/*
 * Switches an EasyRecyclerView between its empty view and its list as the adapter's data changes.
 * The constructor caches the adapter only when it is a RecyclerAdapter. Each change callback then
 * recounts the data and calls showEmpty or showRecycler. Range callbacks whose start position
 * falls on a header or footer row are skipped.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    private EasyRecyclerView recyclerView;
    /**
     * Null when the view's adapter was not a RecyclerAdapter at construction; in that case no
     * position counts as a header or footer.
     */
    private RecyclerAdapter adapter;


    public EmptyViewObserver(EasyRecyclerView emptyView) {
        recyclerView = emptyView;
        if (emptyView.getAdapter() instanceof RecyclerAdapter) {
            adapter = (RecyclerAdapter) emptyView.getAdapter();
        }

    }


    // 判断是否是FooterView或HeaderView
    private boolean isHeaderOrFooter(int position) {
        if (adapter == null) {
            return false;
        }
        // Data rows fill [headerCount, headerCount + count); for example, 2 headers and 5 items
        // make positions 0–1 headers and 7 onward footers.
        return position < adapter.getHeaderCount() || position >= adapter.getHeaderCount() + adapter.getCount();
    }

    // 判断数据是否为空
    private void updateEmptyState() {
        int emptyCount = 0;
        if (recyclerView.getAdapter() instanceof RecyclerAdapter) {
            RecyclerAdapter newHeadAdapter = (RecyclerAdapter) recyclerView.getAdapter();
            // getCount counts data items only, so a list holding just headers and footers still
            // shows the empty view.
            emptyCount = newHeadAdapter.getCount();
        } else {
            emptyCount = recyclerView.getAdapter().getItemCount();
        }

        if (emptyCount == 0) {
            recyclerView.showEmpty();
        } else {
            recyclerView.showRecycler();
        }
    }

    @Override
    public void onChanged() {
        super.onChanged();
        updateEmptyState();
    }


    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        if (!isHeaderOrFooter(positionStart)) {
            updateEmptyState();
        }
    }
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        if (!isHeaderOrFooter(positionStart)) {
            updateEmptyState();
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        // Moves are not filtered by position, so every move triggers a recount.
        updateEmptyState();
    }
    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        if (!isHeaderOrFooter(positionStart)) {
            updateEmptyState();
        }
    }
}

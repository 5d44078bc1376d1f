/*
 * A scroll listener that pages older messages from the chat table into the adapter. Each scroll
 * event checks whether the last item is visible and more history exists. If so, it queries a page
 * keyed by the first message's user id and the current item count, adds it through the adapter and
 * reports where the new rows begin.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Loads the next page of stored messages when the chat list is scrolled up to its oldest message
 * (the list is drawn from the bottom, so the oldest is the last position).
 */
public class MessageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Told the range of older messages added to the list: the position of the first added one and
     * how many were added.
     */
    public interface SelectionRangeListener {
        void onSelectionRangeChanged(int start, int end);
    }

    private final LinearLayoutManager layoutManager;
    private final ChatMessageCallbacks<? extends ChatRecord> adapter;
    /**
     * Blocks a second load while one is in progress; reset only after a non-empty page has been
     * added.
     */
    private boolean loading = false;

    public MessageScrollListener(LinearLayoutManager layoutManager, ChatMessageCallbacks<? extends ChatRecord> adapter) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int count = adapter.getItemCount();
        // For example, with 20 items nothing happens until position 19 is visible.
        if (loading || !adapter.hasMore() || count == 0 || layoutManager.findLastVisibleItemPosition() < count - 1) {
            return;
        }
        ChatRecord first = adapter.getMessageAt(0);
        if (first == null) {
            return;
        }
        loading = true;
        // The current count is passed along with the user id, e.g. 20 when 20 messages are already
        // shown.
        List records = ChatTable.queryRecordsPage(first.getPrefixedUserId(), count);
        if (records != null && !records.isEmpty()) {
            addOlder(adapter, records);
            // The new rows start at the old count, so 20 shown and 15 added reports (20, 15).
            adapter.onSelectionRangeChanged(count, records.size());
            loading = false;
        }
    }

    @SuppressWarnings("unchecked")
    private static <M extends ChatRecord> void addOlder(ChatMessageCallbacks<M> adapter, List records) {
        adapter.addMessages((List<M>) records);
    }
}

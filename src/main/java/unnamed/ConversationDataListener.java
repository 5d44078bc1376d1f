/*
 * Observer contract of ConversationManager. Lists must implement the add, update, delete, clear,
 * full-reload and refresh callbacks. The unread, tick and pull-to-refresh callbacks have empty or
 * delegating defaults.
 */
package unnamed;

import com.mm.michat.new_message_db.ConversionBean;

import java.util.List;

/**
 * A conversation list that {@link ConversationManager} keeps in step with the conversation table: it is
 * told about every row added, changed or deleted, about a cleared table, a freshly loaded whole
 * list, and the total unread count. Calls may come from any thread; lists post their changes to
 * the main thread.
 */
public interface ConversationDataListener {

    void onConversationAdded(ConversionBean conversation);

    void onConversationUpdated(ConversionBean conversation);

    /**
     * Only the user id is passed, because the row is already gone from the table.
     */
    void onConversationDeleted(String userId);

    /** Every conversation was removed. */
    void onClearAll();

    /** The whole list was loaded again; the list diffs it against what it shows. */
    void onAllConversationRefresh(List<ConversionBean> conversations);

    /** Reload the list from the table (e.g. after a pin changed the order). */
    void refresh();

    /** The total unread count over all conversations. */
    default void onUnreadNumChanged(long totalUnread) {
    }

    /** Periodic clock tick (seconds), for lists that show relative times. */
    default void onTick(long time) {
    }

    /** Pull-to-refresh: reloads the list. */
    default void onRefresh() {
        // Pull-to-refresh reuses refresh() unless a list overrides it.
        refresh();
    }
}

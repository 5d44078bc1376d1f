/*
 * Keeps the registered ChatRecordListeners and, for each kind of record change, calls the matching
 * callback on every one of them in registration order. The list is a CopyOnWriteArrayList, so a
 * listener may be added or removed from another thread or from inside a callback while a notify
 * loop runs. That loop keeps iterating the snapshot taken when it started. Callbacks run on the
 * caller's thread, and an exception thrown by one listener stops the loop, so later listeners miss
 * that change.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each change ChatRecordManager makes to the stored records on to the registered
 * ChatRecordListeners.
 */
public class ChatRecordNotifier {

    /**
     * Every add or remove copies the whole array; notifications, which only iterate it, take no
     * lock.
     */
    private final List<ChatRecordListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ChatRecordListener listener) {
        // Null is ignored and a second add of the same listener does nothing, so each listener is
        // called at most once per notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChatRecordListener listener) {
        // Removing a listener that was never added, or null, leaves the list unchanged.
        listeners.remove(listener);
    }

    public void notifyRecordInserted(ChatRecord record) {
        for (ChatRecordListener listener : listeners) {
            listener.onMessageReceived(record);
        }
    }

    public void notifyRecordDeleted(ChatRecord record) {
        for (ChatRecordListener listener : listeners) {
            listener.onMessageDeleted(record);
        }
    }

    public void notifyRecordRevoked(ChatRecord record) {
        for (ChatRecordListener listener : listeners) {
            listener.onSendStatusChanged(record);
        }
    }

    /**
     * timestamp is passed on as onMessagesRead's readTime, where 0 or less means every message was
     * read.
     */
    public void notifyPeerRead(String userId, long timestamp) {
        for (ChatRecordListener listener : listeners) {
            listener.onMessagesRead(userId, timestamp);
        }
    }

    public void notifyFieldChanged(String userId, String msgId, String column, String value) {
        for (ChatRecordListener listener : listeners) {
            listener.onFileUrlUpdated(userId, msgId, column, value);
        }
    }

    public void notifyNumericChanged(String userId, String msgId, String column, double value) {
        for (ChatRecordListener listener : listeners) {
            listener.onDurationUpdated(userId, msgId, column, value);
        }
    }

    /**
     * Forwards the IM's rand and seq with the error code and text unchanged.
     */
    public void notifySendFailed(String userId, String msgId, long rand, long seq, int code, String error) {
        for (ChatRecordListener listener : listeners) {
            listener.onFileTransferUpdate(userId, msgId, rand, seq, code, error);
        }
    }

    public void notifySendSuccess(String userId, String msgId, long rand, long seq) {
        for (ChatRecordListener listener : listeners) {
            listener.onTransferProgress(userId, msgId, rand, seq);
        }
    }
}

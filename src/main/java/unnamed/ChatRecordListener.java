/*
 * Contract for ChatRecordNotifier, which calls one method here on every registered listener for
 * each record change. Each method pairs with one notifier method: notifyRecordInserted calls
 * onMessageReceived, notifyRecordRevoked calls onSendStatusChanged, notifyFieldChanged calls
 * onFileUrlUpdated, notifySendFailed calls onFileTransferUpdate, notifySendSuccess calls
 * onTransferProgress, and notifyNumericChanged calls onDurationUpdated. Implementations should
 * therefore be matched by that pairing rather than by method name.
 */
package unnamed;

/**
 * Told of changes to the stored chat records (ChatRecordManager), so an open chat can show them.
 */
public interface ChatRecordListener {

    /** A record was revoked (rewritten as a revoke tip). */
    void onSendStatusChanged(ChatRecord msgItem);

    /** A record was stored: a message received, or one sent from here. */
    void onMessageReceived(ChatRecord msgItem);

    /**
     * Called by notifyRecordDeleted with the record that was removed.
     */
    void onMessageDeleted(ChatRecord msgItem);

    /** userId has read the messages up to readTime (every message when readTime is 0 or less). */
    void onMessagesRead(String userId, long readTime);

    /** A text column of a record changed. */
    void onFileUrlUpdated(String userId, String msgId, String column, String value);

    /** The sending of a record failed with code and error; rand and seq are the ones the IM gave it. */
    void onFileTransferUpdate(String userId, String msgId, long rand, long seq, int code, String error);

    /** A record was sent; rand and seq are the ones the IM gave it. */
    void onTransferProgress(String userId, String msgId, long rand, long seq);

    /** A number column of a record changed. */
    void onDurationUpdated(String userId, String msgId, String column, double value);
}

package unnamed;

/**
 * Per-message hooks for sending and state changes; incoming events go to the MessageActionListener
 * given to setCallback.
 */
public interface ChatEventListener {

    @NonNull2
    String getToken();

    void setCallback(ChatEventListener.MessageActionListener callback);

    void onMessageSent(MessageStore.StoredMessage msg);

    void onMessageDelivered(MessageStore.StoredMessage msgId);

    void onMessageRead(MessageStore.StoredMessage msgId);

    /**
     * Builds an id for a new message from the contact and the given type.
     */
    String createMessageId(ChatContact contact, MediaSource.MediaPeriodId type);

    void onSendProgress(MessageStore.StoredMessage msgId, int progress);

    boolean shouldRetry(MessageStore.StoredMessage msgId,String type);

    interface MessageActionListener {
        void onMessageReceived(MessageStore.StoredMessage msgId,String type);

        void onMessageUpdated(MessageStore.StoredMessage msgId,String type, boolean votestatus);

        void onMessageTranslated(MessageStore.StoredMessage msgId,String type ,String desttext);

        void onMessageDeleted(MessageStore.StoredMessage msg,String type);
    }

}

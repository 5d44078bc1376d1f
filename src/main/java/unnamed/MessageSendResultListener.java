package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

/**
 * Told by {@link MessageSendResultRegistry} how a shown chat message (a greeting sent from a list) ended.
 */
public interface MessageSendResultListener {

    /**
     * @param code        0 when the message was sent, non-zero when it failed
     * @param errorCode   the IM error code of a failure, 0 on success
     * @param chatMessage the message that was sent
     */
    void onSendResult(int code, int errorCode, ChatMessage chatMessage);
}

/*
 * Callback for one link-mic IM send: onSuccess receives the sent ChatMessage, and onFail receives
 * an error code and text.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

/**
 * Result of sending a link-mic IM message to one user: the sent message, or the error.
 */
public interface LinkMessageCallback {

    void onSuccess(ChatMessage message);

    void onFail(int errorCode, String message);
}

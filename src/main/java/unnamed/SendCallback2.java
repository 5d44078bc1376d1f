/*
 * Single-method callback: onResult gets the record and the message together with the send's result
 * code.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

/**
 * Result of a direct send of a chat message (ChatSender.sendWithCallback): resultCode 0 is
 * success, anything else the IM SDK's error code.
 */
public interface SendCallback2 {
    void onResult(ChatRecord record, ChatMessage message, int resultCode);
}

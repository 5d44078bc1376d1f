/*
 * Copies a chat message's summary into both text fields of a new MessageText and adds the IM
 * nickname when one is present.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Turns a received text message into what the conversation row and the notification show.
 */
public class MessageTextResolver {

    /**
     * text and summary are the message's own summary text; nickname is the sender's IM nickname,
     * left null when the message carries none.
     */
    public static MessageText resolve(ChatMessage chatMessage) {
        // chatMessage must not be null; its getSummary is called directly.
        MessageText messageText = new MessageText();
        messageText.text = chatMessage.getSummary();
        messageText.summary = messageText.text;
        V2TIMMessage message = chatMessage.getMessage();
        // An empty nickname is treated like none, leaving the field null.
        if (message != null && !TextUtils.isEmpty(message.getNickName())) {
            messageText.nickname = message.getNickName();
        }
        return messageText;
    }
}

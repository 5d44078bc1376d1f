/*
 * Loops over the given user ids and starts a separate send for each one, so every user receives a
 * message of their own. A text goes straight through a new ChatSender, while a voice greeting
 * becomes one MessageVoiceBean per user that is handed to the shared VoiceMessageSender queue.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.TextMessage;

import java.util.List;
import java.util.UUID;

/**
 * Sends one greeting to each of several users as a chat message of its own: a text, or a voice
 * recording queued for upload by VoiceMessageSender.
 */
public class GreetingSender {

    private static GreetingSender instance;

    /**
     * Synchronized so that two threads calling at the same moment still create only one instance.
     */
    public static synchronized GreetingSender getInstance() {
        if (instance == null) {
            instance = new GreetingSender();
        }
        return instance;
    }

    /**
     * Each user gets a new ChatSender built with the id and 1; an empty list sends nothing, and a
     * null list throws NullPointerException.
     */
    public void sendToUsers(List<String> userIds, String text) {
        for (String userId : userIds) {
            new ChatSender(userId, 1).send(new TextMessage(text), null);
        }
    }

    /**
     * voicePath is the recorded file, duration its length in seconds.
     */
    public void sendVoiceSayHi(List<String> userIds, String voicePath, long duration) {
        for (String userId : userIds) {
            MessageVoiceBean bean = new MessageVoiceBean();
            bean.setTarget_id(userId);
            bean.setFilePath(voicePath);
            bean.setDuration(duration);
            // Each bean gets its own random id, so the messages to different users stay distinct
            // although they all point at the same file.
            bean.setMsg_id(UUID.randomUUID().toString());
            // Seconds, not milliseconds: 12345 ms becomes 12.
            bean.setTimestamp(System.currentTimeMillis() / 1000);
            VoiceMessageSender.getInstance().addToQueue(bean);
        }
    }
}

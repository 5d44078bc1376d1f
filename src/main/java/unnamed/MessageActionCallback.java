/*
 * One method carries every action; the int code decides how the receiver treats the given chat
 * record.
 */
package unnamed;

/**
 * Lets the screen that shows a chat's messages act when the list changes a message's state (101:
 * the message was revoked). The text and extra can be null.
 */
public interface MessageActionCallback {

    void send(int action, ChatRecord message, String text, String extra);
}

/*
 * A plain holder of three public strings filled by MessageTextResolver.resolve; nickname may stay
 * null.
 */
package unnamed;

/**
 * What a received text message shows: its text, the summary kept for the conversation row and
 * the sender's nickname when the message carries one.
 */
public class MessageText {
    public String text;
    public String summary;
    public String nickname;
}

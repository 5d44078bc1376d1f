/*
 * Holds one string constant so that every display of a voice record uses the same label.
 */
package unnamed;

/**
 * The text a voice record shows where a message shows its text.
 */
public class VoiceMessageTip {
    public static final String TEXT = "[语音]";
}

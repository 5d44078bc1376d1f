/*
 * The index is echoed back unchanged, so a caller can tell which clip ended.
 */
package unnamed;

/**
 * Told when a clip started by VoicePlayer2.play ends; index is the one given to play.
 */
public interface VoicePlayListener {
    void onError(int index);

    void onComplete(int index);
}

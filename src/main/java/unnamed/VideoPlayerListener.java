/*
 * Callback contract for player events: preparation, completion, buffering percent, seek
 * completion, error and info codes, size changes, leaving full screen, and pause or resume with or
 * without a seek.
 */
package unnamed;

/**
 * Events of the player behind a video view.
 */
public interface VideoPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}

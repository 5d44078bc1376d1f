package unnamed;

/**
 * Progress of a playing video, told about once a second.
 */
public interface VideoProgressListener {

    /**
     * @param progress        percent played, 0-100
     * @param secProgress     percent buffered, 0-100
     * @param currentPosition position in milliseconds
     * @param duration        length in milliseconds
     */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}

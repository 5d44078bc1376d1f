package unnamed;

/**
 * Told how far a download (an image being loaded) has come, in percent.
 */
public interface ProgressListener {
    void onProgress(int progress);
}

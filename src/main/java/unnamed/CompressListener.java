/*
 * Start, success with the output file, or error with its cause, for one compression run.
 */
package unnamed;

import java.io.File;

/**
 * Progress of an ImageCompressor run; code is 0 for the single picture of a run.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(int code, File file);

    void onError(int code, Throwable e);
}

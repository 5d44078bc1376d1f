/*
 * Defines a download job that reports progress to an optional listener, can be cancelled, and can
 * be removed.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Downloader {

    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }

    void download(@Nullable ProgressListener progressListener) throws IOException, InterruptedException;

    void cancel();

    void remove();
}

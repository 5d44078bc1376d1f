package unnamed;

import java.io.File;

/**
 * Download progress listener; each onDownloaded call carries the percent and the target file.
 */
public interface DownloadCallback {
    void onStart();
    void onDownloaded(int percent, File file);
    void onError(int what, Throwable e);
}

package unnamed;

import java.io.File;

/**
 * Callbacks reporting a file download's start, success or failure.
 */
public interface DownloadListener {

    // file download begin
    void onStart();

    // file download success
    void onDownloaded(String entityId, File file);

    // file download failure
    void onFailed(String error,Throwable cause);


}

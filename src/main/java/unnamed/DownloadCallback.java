package unnamed;

/** A chat message's media file arrived: the message, the URL it came from and the local path. */
public interface DownloadCallback {
    void onDownloaded(ChatRecord message, String url, String path);
}

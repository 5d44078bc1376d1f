/*
 * Both methods hand back the ChatRecord whose clip was fetched, so one listener can tell which
 * message each result belongs to.
 */
package unnamed;

/**
 * Told how the download of a voice message's clip ended: the local file it was saved to, or the
 * HTTP status that refused it.
 */
public interface VoiceDownloadCallback {

    void onDownloaded(ChatRecord message, String path);

    void onDownloadFailed(int code, ChatRecord message);
}

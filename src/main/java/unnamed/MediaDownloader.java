/*
 * Fetches a remote file with one shared OkHttp client and streams the body into a local path built
 * from the message's user id. downloadCover and downloadVideo only pick the URL and target path,
 * then hand off to download. download enqueues the request and returns at once. The write, the
 * callback and any failure report happen later, on OkHttp's callback thread. Each result is logged
 * with the time since enqueueing.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the media of a received video message: its cover picture (getVideoPreview) into the
 * chat's image path, the video (getVideoPath) into the chat's video path. The callback gets the
 * message, the URL and the local file, on OkHttp's thread; a failure is logged and reported, and
 * the callback is not called.
 */
public class MediaDownloader {
    private static final String TAG = "DOWNLOAD";
    public static MediaDownloader instance = null;

    /**
     * One client for all downloads, so requests share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Created lazily on first call. This method is not synchronized, and the field is public.
     */
    public static MediaDownloader getInstance() {
        if (instance == null)
            instance = new MediaDownloader();
        return instance;
    }

    /**
     * The lock covers only picking the path and enqueueing; the transfer runs after the method
     * returns, so several downloads can be in flight at once.
     */
    public synchronized void downloadCover(ChatRecord message, DownloadCallback callback) {
        download(message, message.getVideoPreview(), ChatRecordManager.buildImagePath(message.getUserId()), callback);
    }

    public synchronized void downloadVideo(ChatRecord message, DownloadCallback callback) {
        download(message, message.getVideoPath(), ChatRecordManager.buildVideoPath(message.getUserId()), callback);
    }

    private void download(final ChatRecord message, final String url, final String target, final DownloadCallback callback) {
        final long startTime = System.currentTimeMillis();
        // A null, local or otherwise non-http(s) URL is skipped with only a log line: no failure
        // report and no callback.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            Log.i(TAG, "not a remote url: " + url);
            return;
        }
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "download failed " + e);
                EventReporter.getInstance().reportVoiceFileDownloadFailed("视频" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // A non-2xx status or a missing body is turned into an IOException, so the
                    // catch block reports it like a network failure.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(target);
                    File parent = file.getParentFile();
                    // Missing parent directories are created; the result of mkdirs is not checked,
                    // so a failure shows up when the sink is opened.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    // Closed before the callback so the file is fully flushed when onDownloaded
                    // runs; nulling sink keeps finally from closing it again.
                    sink.close();
                    sink = null;
                    if (callback != null) {
                        callback.onDownloaded(message, url, target);
                    }
                    Log.i(TAG, "download success, totalTime=" + (System.currentTimeMillis() - startTime));
                } catch (Exception e) {
                    Log.i(TAG, "download failed " + e);
                    EventReporter.getInstance().reportVoiceFileDownloadFailed("视频" + e.getMessage());
                } finally {
                    // Always releases the response body and its connection, whether the write
                    // succeeded or failed.
                    response.close();
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
}

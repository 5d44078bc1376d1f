/*
 * Glide data fetcher that downloads an image URL with OkHttp and gives Glide the response body as
 * an InputStream. loadData copies the URL and its headers into a request and runs it synchronously
 * on the calling thread. On success it wraps the body stream with its content length and passes it
 * to the callback. On a failed status or any exception it reports the error and calls
 * onLoadFailed. Glide then calls cleanup to close the stream and body that loadData stored.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.mm.michat.common.http.OkHttpException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl url;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile so that a cancel from another thread is seen by loadData. It is checked only once,
     * before the call runs, so a request already in progress is not stopped.
     */
    private volatile boolean cancelled;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void cleanup() {
        // Both closes share one try, so an IOException from the stream skips closing the body.
        try {
            if (stream != null) {
                stream.close();
            }
            if (responseBody != null) {
                responseBody.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull final DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        AppLogger.f("GLIDETEST", "loadData= " + url.toStringUrl());
        AppLogger.f("GLIDETEST", "currentThread= " + Thread.currentThread());
        Request request = requestBuilder.build();
        // Checked after the request is built but before any network I/O; a cancelled load returns
        // without calling the callback at all.
        if (cancelled) {
            return;
        }
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // Stored in the field so that cleanup can close it, even when the status is not
            // successful.
            responseBody = response.body();
            AppLogger.f("GLIDETEST", "loadData= " + response.toString());
            if (response.isSuccessful() && responseBody != null) {
                InputStream warpStream = responseBody.byteStream();
                long contentLength = responseBody.contentLength();
                // ContentLengthInputStream lets readers check the bytes against the declared
                // length; contentLength is -1 when the server gives none.
                stream = ContentLengthInputStream.obtain(warpStream, contentLength);
                callback.onDataReady(stream);
            } else {
                // A non-2xx status or a missing body is reported with the server's message and
                // status code, then passed to Glide as an OkHttpException.
                EventReporter.getInstance().reportHttpErrorRequest(url.toStringUrl(), response.message(), "图片加载失败，错误码= " + response.code());
                callback.onLoadFailed(new OkHttpException(response.message(), response.code()));
            }
        } catch (Exception e) {
            // This also catches exceptions thrown from inside onDataReady. The code is added only
            // when a response was received; network failures before that log "response = null".
            EventReporter.getInstance().reportHttpErrorRequest(url.toStringUrl(), e.getMessage(), "图片加载异常，错误码= " + (response != null ? String.valueOf(response.code()) : "response = null"));
            e.printStackTrace();
            callback.onLoadFailed(e);
        }
    }
}

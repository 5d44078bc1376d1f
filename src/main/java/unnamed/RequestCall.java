/*
 * Wraps a finished RequestBuilder2 for sending. getRequest builds the okhttp Request once and
 * keeps it, and newCall makes a Call from the shared client with the optional timeout. execute and
 * enqueue store the callback before handing this object to OkHttpUtils. The callback must be set
 * before the request is first built, because the body wrapper checks it to decide whether to count
 * upload progress.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * One built request, sent by {@link #execute} (through {@link OkHttpUtils#enqueueWithRetry}, which
 * switches hosts on failure) or {@link #enqueue} (no host switch). The callback's results, and
 * upload progress for bodies with files, arrive on the main thread.
 */
public class RequestCall {

    private final RequestBuilder2 builder;
    private final Options options = new Options();
    private ApiCallback callback;
    /**
     * Built on the first getRequest and reused, so builder changes made afterwards are not seen.
     */
    private Request request;

    public RequestCall(RequestBuilder2 builder) {
        this.builder = builder;
    }

    /** Whole-call timeout in milliseconds. */
    public RequestCall timeout(long millis) {
        options.timeout = millis;
        return this;
    }

    public Options getOptions() {
        return options;
    }

    public Request getRequest() {
        if (request == null) {
            request = builder.buildRequest(new RequestBuilder2.BodyWrapper() {
                @Override
                public RequestBody wrap(RequestBody body) {
                    // callback is read when the request is first built, so a request built before
                    // execute or enqueue gets no progress counting.
                    return callback == null || !builder.isMultipart() ? body : new CountingBody(body);
                }
            });
        }
        return request;
    }

    public Call newCall() {
        Call call = OkHttpUtils.getDefault().getClient().newCall(getRequest());
        // Zero, the default, keeps the client's own settings; only a positive value sets a
        // deadline for the whole call.
        if (options.timeout > 0) {
            call.timeout().timeout(options.timeout, TimeUnit.MILLISECONDS);
        }
        return call;
    }

    public void execute(ApiCallback callback) {
        this.callback = callback;
        OkHttpUtils.getDefault().enqueueWithRetry(this, callback);
    }

    public void enqueue(ApiCallback callback) {
        this.callback = callback;
        OkHttpUtils.getDefault().enqueueSimple(this, callback);
    }

    public static class Options {
        private long timeout;

        public long getTimeout() {
            return timeout;
        }
    }

    /** Reports the share of the body written so far to the callback. */
    private class CountingBody extends RequestBody {
        private final RequestBody delegate;

        CountingBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // contentLength can be -1 when the length is unknown, and progress is then reported as
            // 0.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // For example, with a total of 2000 bytes, two writes of 500 bytes report 0.25
                    // and then 0.5.
                    final float progress = total > 0 ? written * 1.0f / total : 0f;
                    // The callback is copied into a local, so the posted task uses the one that
                    // was current at this write.
                    final ApiCallback target = callback;
                    // Every write posts a separate task to the callback executor, so progress
                    // reaches the callback off the writing thread.
                    OkHttpUtils.getDefault().getCallbackExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            target.onProgress(progress, total, options.timeout);
                        }
                    });
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Flushing pushes the bytes still held in the buffer through the counting sink, so the
            // last bytes are both sent and counted.
            buffered.flush();
        }
    }
}

package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private static final String TAG = "ProgressResponseBody";

    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;


    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        listener = HeaderInterceptor.LISTENERS.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The buffered source is created once and reused, so every caller reads through the same
        // progress-counting wrapper.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody
                    .source()));
        }
        return bufferedSource;
    }

    public class ProgressSource extends ForwardingSource {
        public ProgressSource(Source source) {
            super(source);
        }

        public long bytesRead = 0L;
        public int percent;

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long result = super.read(sink, byteCount);
            long len = responseBody.contentLength();
            // At end of stream bytesRead is set to the full length, so with a known length the final
            // callback reports 100.
            if (result == -1) {
                bytesRead = len;
            } else {
                bytesRead += result;
            }
            // Percent of the declared length; when contentLength is -1 or 0 there is no percent, so
            // nothing is reported.
            int p = len > 0 ? (int) ((bytesRead * 100f) / len) : percent;
            // Reports only when the whole percent changes, so many small reads within one percent
            // give one callback.
            if (listener != null && p != percent) {
                listener.onProgress(p);
            }
            // stop reporting once the whole body has been read
            if (listener != null && bytesRead == len) {
                listener = null;
            }
            percent = p;
            return result;
        }
    }
}

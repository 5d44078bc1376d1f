/*
 * Per-request callback contract of the HTTP helper, typed by the parsed body; every method
 * receives the id of its request, so one callback can tell concurrent requests apart.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of one request sent through {@link OkHttpUtils}: the body is parsed on the network thread
 * by {@link #parseBody}, then {@link #onResponse} or {@link #onError} and {@link #onFinish} run on
 * the callback executor (the main thread). {@link #onProgress} reports upload progress.
 */
public abstract class ApiCallback<T> {

    /**
     * No-op callback for requests whose result is not needed: parseBody returns null, and errors
     * and responses are dropped.
     */
    public static final ApiCallback DEFAULT = new ApiCallback() {
        @Override
        public Object parseBody(Response response, long id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, long id) {
        }

        @Override
        public void onResponse(Object response, long id) {
        }
    };

    public boolean isSuccessful(Response response, long id) {
        // By default this counts as success exactly when the HTTP status is 2xx; override it to
        // judge success from the response some other way.
        return response.isSuccessful();
    }

    /**
     * May throw, so implementations can parse without catching errors themselves.
     */
    public abstract T parseBody(Response response, long id) throws Exception;

    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(T response, long id);

    public void onProgress(float progress, long total, long id) {
    }

    public void onFinish(long id) {
    }
}

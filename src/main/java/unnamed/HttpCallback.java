/*
 * Reads the whole response body into one string; the id argument is ignored.
 */
package unnamed;

import okhttp3.Response;

/**
 * Callback that hands the response body to {@link #onResponse} as a string.
 */
public abstract class HttpCallback extends ApiCallback<String> {

    @Override
    public String parseBody(Response response, long id) throws Exception {
        // string() reads and closes the body, so it cannot be read again afterwards.
        return response.body().string();
    }
}

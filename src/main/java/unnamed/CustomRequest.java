/*
 * Builds a plain GET request from the inherited builder and supplies no body.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class CustomRequest extends BaseRequest {

    public CustomRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, long readTimeOut) {
        super(url, tag, params, headers, readTimeOut);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // The requestBody argument is dropped, because the request is always built as a GET.
        return builder.get().build();
    }

    @Override
    public RequestBody getBody() {
        return null;
    }
}

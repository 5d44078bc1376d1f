/*
 * Base for one OkHttp request. The constructor puts the url, the tag and every header into a
 * Request.Builder held by this object. A subclass then supplies getBody and passes that body to
 * buildRequest, which sets the method and builds.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request to build with OkHttp: url, tag and headers go into {@link #builder} at once;
 * a subclass supplies the body and the method.
 */
public abstract class BaseRequest {

    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    /** Read timeout in milliseconds for the call that runs this request; 0 keeps the client's. */
    protected final long readTimeOut;

    protected final Request.Builder builder = new Request.Builder();

    /**
     * A null url throws IllegalArgumentException at once, so a built request always has a url.
     */
    protected BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, long readTimeOut) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.readTimeOut = readTimeOut;
        // The tag is set even when it is null.
        builder.url(url).tag(tag);
        if (headers != null) {
            // addHeader appends, so a header already present on the builder is kept alongside the
            // new value rather than replaced.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
    }

    /** The body to send, or null for a request without one. */
    public abstract RequestBody getBody();

    /** Sets the method with the given body on {@link #builder} and builds the request. */
    public abstract Request buildRequest(RequestBody requestBody);
}

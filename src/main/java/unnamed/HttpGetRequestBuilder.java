/*
 * Only fixes the method to GET; everything else comes from RequestBuilder2.
 */
package unnamed;

/**
 * GET with the fields in the query string, the builder {@link BaseApi#addGetHeaders} signs.
 */
public class HttpGetRequestBuilder extends RequestBuilder2 {

    public HttpGetRequestBuilder() {
        super("GET");
    }
}

/*
 * Only passes "GET" to RequestBuilder2's constructor; all request building is inherited.
 */
package unnamed;

/**
 * GET with the fields in the query string.
 */
public class GetRequestBuilder extends RequestBuilder2 {

    public GetRequestBuilder() {
        super("GET");
    }
}

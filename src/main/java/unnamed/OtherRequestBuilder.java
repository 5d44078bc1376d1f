/*
 * Passes the method name unchanged to RequestBuilder2 and adds no behaviour of its own.
 */
package unnamed;

/**
 * DELETE, PUT or PATCH with a form body.
 */
public class OtherRequestBuilder extends RequestBuilder2 {

    public OtherRequestBuilder(String method) {
        super(method);
    }
}

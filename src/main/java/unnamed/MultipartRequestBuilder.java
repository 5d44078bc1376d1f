/*
 * Changes only two things in RequestBuilder2: the constructor fixes the method to POST and
 * isMultipart() returns true.
 */
package unnamed;

/**
 * POST that is always sent as a multipart form, with or without files.
 */
public class MultipartRequestBuilder extends RequestBuilder2 {

    public MultipartRequestBuilder() {
        super("POST");
    }

    @Override
    protected boolean isMultipart() {
        return true;
    }
}

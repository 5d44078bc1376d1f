package unnamed;

/**
 * POST of form fields; with files added it becomes a multipart form.
 */
public class PostRequestBuilder extends RequestBuilder2 {

    public PostRequestBuilder() {
        super("POST");
    }
}

/*
 * Sends the inherited params map as the JSON body of a POST; everything else about the request
 * comes from RequestBuilder2.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST whose body is the fields as one JSON object.
 */
public class JsonRequestBuilder extends RequestBuilder2 {

    public JsonRequestBuilder() {
        super("POST");
    }

    @Override
    protected RequestBody buildBody() {
        // A fresh body is built from params as they stand at each call.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
    }
}

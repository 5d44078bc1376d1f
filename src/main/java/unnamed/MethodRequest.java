/*
 * Builds OkHttp requests for PUT, DELETE, HEAD and PATCH on top of BaseRequest: the constructor
 * stores an optional body, a text content and the method name, getBody supplies the body, and
 * buildRequest applies the method to the inherited builder before building.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 *
 *
 * 支持 post,get 以外的方法,比如 put,delete, patch,head
 */

public class MethodRequest extends BaseRequest {

    private RequestBody body;
    private String method;
    private static MediaType textMediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content;


    public MethodRequest(RequestBody requestBody,String content,String method, String url, Object tag, Map<String, String> headers,
                         Map<String, String> params,
                         long readTimeOut) {
        super(url, tag, params, headers, readTimeOut);
        this.body = requestBody;
        this.method = method;
        this.content = content;

    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // Names are matched case-sensitively, so "put" or any other string reaches build with no
        // method set here; method must be non-null.
        if (method.equals("PUT")) {
            builder.put(requestBody);
        } else if (method.equals("DELETE")) {
            if (requestBody ==null) {
                builder.delete();
            } else {
                builder.delete(requestBody);
            }

        } else if (method.equals("HEAD")) {
            builder.head();
        } else if (method.equals("PATCH")) {
            builder.patch(requestBody);
        }
        return builder.build();
    }

    @Override
    public RequestBody getBody() {
        if (body ==null && TextUtils.isEmpty(content)&& HttpMethod.requiresRequestBody(method)){
            ErrorReporter.report("requestBody and content can not be null in method:"+method);
        }
        // Content becomes a text/plain UTF-8 body once and is cached in body, so later calls
        // return the same object; with no body and empty content, null is returned.
        if (this.body ==null&&!TextUtils.isEmpty(content)){
            this.body = RequestBody.create(textMediaType,content);
        }
        return body;
    }
}

/*
 * Accumulates the parts of one HTTP request in insertion order and hands itself to a RequestCall,
 * which later asks buildRequest for the okhttp Request. Headers, fields and file parts wait in
 * maps and a list until then. buildRequest chooses the body shape from the method and from whether
 * any file part exists, and lets an optional BodyWrapper replace the body just before building.
 * setUrl must be called first, since the url is used as given.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects the url, headers, form fields and file parts of one request; {@link #build()} turns
 * them into a {@link RequestCall}. The method decides the body: GET and HEAD put the fields in the
 * query; the others send a form body, or a multipart body once a file or bitmap is added.
 */
public class RequestBuilder2 {

    /**
     * Fixed at construction and compared against HEAD and "GET" to choose between a query string
     * and a body.
     */
    protected final String method;
    protected String url;
    /**
     * Attached to the okhttp request only when non-null.
     */
    protected Object tag;
    /**
     * LinkedHashMap keeps insertion order, so headers and fields go out in the order they were
     * added; putting a key again replaces its value but keeps its first position.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final List<FilePart> files = new ArrayList<>();

    public RequestBuilder2() {
        // With no method given, the builder uses HEAD, so fields end up in the query string.
        this(OkHttpUtils.HttpMethod2.HEAD_METHOD);
    }

    protected RequestBuilder2(String method) {
        this.method = method;
    }

    public RequestBuilder2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder2 addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestBuilder2 addParam(String key, String value) {
        // A null value is stored as "", so the field is sent with an empty value instead of
        // passing null to the body or query builders.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public RequestBuilder2 addParams(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public RequestBuilder2 addFile(String name, String filename, File file) {
        // The media type comes from the file name; okhttp reads the file when the body is written,
        // not here.
        files.add(new FilePart(name, filename, RequestBody.create(guessMediaType(filename), file)));
        return this;
    }

    /** One part named {@code name} for each entry, the entry's key being the part's file name. */
    public RequestBuilder2 addFiles(String name, Map<String, File> fileMap) {
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                addFile(name, entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /** The bitmap goes as a JPEG part named "attachment". */
    public RequestBuilder2 setBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, and the whole JPEG is held in memory as bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Every call adds another part with the same name and file name.
        files.add(new FilePart("attachment", "image.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray())));
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    protected boolean isMultipart() {
        // A single file or bitmap part is enough to switch the whole body to multipart.
        return !files.isEmpty();
    }

    protected RequestBody buildBody() {
        if (isMultipart()) {
            // Form fields go first as plain parts, then each file part, in the order they were
            // added.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FilePart part : files) {
                builder.addFormDataPart(part.name, part.filename, part.body);
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** The okhttp request; {@code wrap} may replace the body (to count upload progress). */
    protected Request buildRequest(BodyWrapper wrap) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        // Only HEAD and an exact "GET" skip the body. For example, field a=1 with GET is appended
        // to the url's query and no body is sent, while the same field with POST becomes form body
        // a=1.
        boolean noBody = OkHttpUtils.HttpMethod2.HEAD_METHOD.equals(method) || "GET".equals(method);
        if (noBody) {
            // HttpUrl.get throws on a malformed url, so a bad url fails here, when the request is
            // built.
            HttpUrl httpUrl = HttpUrl.get(url);
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.url(urlBuilder.build()).method(method, null).build();
        }
        RequestBody body = buildBody();
        // The wrapper receives the finished body; RequestCall uses it to add upload progress
        // counting.
        if (wrap != null) {
            body = wrap.wrap(body);
        }
        return builder.url(url).method(method, body).build();
    }

    /**
     * Hook that can replace the built body; it is consulted only for methods that send one.
     */
    interface BodyWrapper {
        RequestBody wrap(RequestBody body);
    }

    private static MediaType guessMediaType(String filename) {
        String type = null;
        if (filename != null) {
            // The platform file-name map matches by extension. An unknown extension or a null name
            // leaves type null, which falls back to application/octet-stream.
            type = java.net.URLConnection.getFileNameMap().getContentTypeFor(filename);
        }
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    static class FilePart {
        final String name;
        final String filename;
        final RequestBody body;

        FilePart(String name, String filename, RequestBody body) {
            this.name = name;
            this.filename = filename;
            this.body = body;
        }
    }
}

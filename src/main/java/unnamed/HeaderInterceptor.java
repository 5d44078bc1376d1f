/*
 * Runs on every request of its OkHttp client. It fills in a printable User-Agent when none is set,
 * proceeds with the request, and swaps the response body for a ProgressResponseBody when the
 * request URL is a key in LISTENERS. The static map is the only shared state, and the lookup
 * happens after the response arrives, so an entry added later is not seen. Entries stay in the map
 * until removeListener is called.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the image (Glide) client: adds the app's User-Agent to requests without one and,
 * for a URL a screen is watching (addListener), wraps the response so the listener hears the
 * download's progress in percent.
 */
public class HeaderInterceptor implements Interceptor {
    /** Progress listeners by image URL. */
    public static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys and values, hence the checks; a second listener for the
     * same URL replaces the first.
     */
    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("User-Agent") == null) {
            String ua = UserAgentUtils.getUserAgent();
            // Each character in gives one character out, for example "app (é)" becomes "app (?)",
            // and a tab also becomes ?.
            StringBuilder safe = new StringBuilder(ua.length());
            for (int i = 0; i < ua.length(); i++) {
                char c = ua.charAt(i);
                // OkHttp refuses header values outside printable ASCII
                safe.append(c >= 0x20 && c < 0x7f ? c : '?');
            }
            request = request.newBuilder().header("User-Agent", safe.toString()).build();
        }
        Response response = chain.proceed(request);
        String url = request.url().toString();
        // The key must equal the URL as OkHttp prints it, so a string registered in another form,
        // for example with an upper-case host, is never matched.
        if (response.body() != null && LISTENERS.containsKey(url)) {
            return response.newBuilder().body(new ProgressResponseBody(url, response.body())).build();
        }
        return response;
    }
}

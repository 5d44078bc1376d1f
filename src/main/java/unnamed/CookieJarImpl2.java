/*
 * Adapts an InMemoryCookieStore to OkHttp's CookieJar: cookies from each response are added under
 * that response's URL, and each request gets whatever the store returns for its URL.
 */
package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar over a cookie store.
 */
public class CookieJarImpl2 implements CookieJar {

    private final InMemoryCookieStore store;

    public CookieJarImpl2(InMemoryCookieStore store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.get(url);
    }
}

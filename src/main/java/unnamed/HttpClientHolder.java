/*
 * Holds one lazily created OkHttpClient for shared use, which setClient can replace.
 */
package unnamed;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static final HttpClientHolder instance = new HttpClientHolder();

    private HttpClientHolder() {
    }

    private OkHttpClient client;

    @NonNull
    public OkHttpClient getClient() {
        // The first call with no client set creates a default one and keeps it. Later calls return
        // that same instance.
        if (client != null) {
            return client;
        } else {
            return client = new OkHttpClient();
        }
    }

    /**
     * A client set here is returned by every later getClient call in place of any default.
     */
    public void setClient(@NonNull OkHttpClient client) {
        this.client = client;
    }
}

/*
 * Registers with Glide a loader for GlideUrl models that streams each image through one shared
 * OkHttpClient. Glide calls build() to get a Loader that holds this client, and every load gets
 * its own OkHttpStreamFetcher for the url.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Makes Glide fetch GlideUrls through the given OkHttp client (with its interceptors), each load
 * by an OkHttpStreamFetcher.
 */
public class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoaderFactory(OkHttpClient client) {
        this.client = client;
    }

    @NonNull
    @Override
    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new Loader(client);
    }

    /**
     * Nothing is released here; the client is not shut down.
     */
    @Override
    public void teardown() {
    }

    static final class Loader implements ModelLoader<GlideUrl, InputStream> {
        private final OkHttpClient client;

        Loader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public boolean handles(@NonNull GlideUrl url) {
            // Because it accepts every GlideUrl, this loader serves all of them.
            return true;
        }

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
            // The url also serves as the cache key. The requested width, height and options do not
            // affect the fetch.
            return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
        }
    }
}

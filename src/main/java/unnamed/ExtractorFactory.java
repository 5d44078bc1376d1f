package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory {

    // The uri and map are ignored; the provider's default extractors are returned.
    public static ContentExtractor[] createExtractors(ExtractorsProvider provider, Uri uri, Map map) {
        return provider.createExtractors();
    }

    /**
     * A new zero-length array on each call, for callers that need a non-null result.
     */
    public static ContentExtractor[] emptyExtractors() {
        return new ContentExtractor[0];
    }
}

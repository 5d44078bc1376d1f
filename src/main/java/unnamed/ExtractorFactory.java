package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorFactory {

    // The uri and map are ignored; the provider's default extractors are returned.
    public static Extractor[] createExtractors(ExtractorsFactory provider, Uri uri, Map map) {
        return provider.createExtractors();
    }

    /**
     * A new zero-length array on each call, for callers that need a non-null result.
     */
    public static Extractor[] emptyExtractors() {
        return new Extractor[0];
    }
}

/*
 * Extractor factory for the ExoPlayer library. It hands out extractor arrays from ExtractorSet
 * and, for URI-specific requests, passes itself, the URI and the map on to ExtractorFactory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    /**
     * Shared instance; the class holds no state.
     */
    public static final DefaultExtractorsFactory DEFAULT = new DefaultExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return ExtractorSet.newExtractors();
    }

    public Extractor[] createExtractorsFor(Uri uri, Map map) {
        return ExtractorFactory.createExtractors(this, uri, map);
    }
}

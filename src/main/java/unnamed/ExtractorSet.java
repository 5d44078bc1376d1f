/*
 * Each call builds new extractors through the library's default factory, so separate media sources
 * never share parser instances.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;

/**
 * The container extractors a media source tries in turn.
 */
public final class ExtractorSet {

    private ExtractorSet() {}

    /**
     * A new instance of every extractor the player library provides, in its default order.
     */
    public static Extractor[] newExtractors() {
        return new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory().createExtractors();
    }
}

/*
 * Serves tile requests by passing the stored TileResult and the request to a static call on
 * HlsMediaSource.Factory, then returning that same stored object every time.
 */
package unnamed;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public final class HlsFactoryAdapter implements TileSource {
    public final TileResult factory;

    public HlsFactoryAdapter(TileResult factory) {
        this.factory = factory;
    }

    @Override
    public final TileResult getTile(TileRequest args) {
        TileResult factory = this.factory;
        HlsMediaSource.Factory.l(factory, args);
        return factory;
    }
}

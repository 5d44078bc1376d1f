/*
 * Returns each track's long array from the held map; a track with no entry yields null.
 */
package unnamed;

import java.util.Map;

public class MapOffsetProvider implements LongArrayConverter {
    public Map<Mp4Track, long[]> offsetMap;

    public MapOffsetProvider(Map<Mp4Track, long[]> offsetMap) {
        this.offsetMap = offsetMap;
    }

    @Override
    public long[] convert(Mp4Track track) {
        return this.offsetMap.get(track);
    }
}

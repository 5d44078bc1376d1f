package unnamed;

import java.util.Map;

public class MapOffsetProvider implements LongArrayConverter {
    public Map<Track3, long[]> offsetMap;

    public MapOffsetProvider(Map<Track3, long[]> offsetMap) {
        this.offsetMap = offsetMap;
    }

    @Override
    public long[] convert(Track3 track3) {
        return this.offsetMap.get(track3);
    }
}

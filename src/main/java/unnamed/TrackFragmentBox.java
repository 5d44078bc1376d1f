/*
 * MP4 container box of type traf whose accessor returns its first child TrackRunBox, or null when
 * it has none.
 */
package unnamed;

public class TrackFragmentBox extends Mp4Box {
    public static final String TYPE = "traf";

    public TrackFragmentBox() {
        super(TYPE);
    }

    @BoxAccessor
    public TrackRunBox getTrackRunBox() {
        for (IsoBox box : getBoxes()) {
            if (box instanceof TrackRunBox) {
                return (TrackRunBox) box;
            }
        }

        return null;
    }
}

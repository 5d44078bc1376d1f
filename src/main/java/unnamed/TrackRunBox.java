package unnamed;

/**
 * The mp4 track run box ("trun") of a {@link TrackFragmentBox}.
 */
public class TrackRunBox extends Mp4Box {
    public static final String TYPE = "trun";

    public TrackRunBox() {
        super(TYPE);
    }
}

package unnamed;

/**
 * Box of type {@code dinf}.
 */
public class DataInformationBox extends Mp4Box {

    /**
     * Four-character box type handed to Mp4Box.
     */
    public static final String TYPE = "dinf";

    public DataInformationBox() {
        super(TYPE);
    }
}

/*
 * An Mp4Box whose type string "mfra" is passed to the superclass constructor.
 */
package unnamed;

public class MovieFragmentRandomAccessBox extends Mp4Box {

    public MovieFragmentRandomAccessBox() {
        super(TYPE);
    }

    public static final String TYPE = "mfra";
}

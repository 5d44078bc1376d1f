/*
 * An Mp4Box whose type string is fixed to "mvex" by the no-argument constructor.
 */
package unnamed;

public class MovieExtendsBox extends Mp4Box {

    public static final String BOX_TYPE = "mvex";

    public MovieExtendsBox() {
        super(BOX_TYPE);
    }

}

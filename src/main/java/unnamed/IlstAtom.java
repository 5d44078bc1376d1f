/*
 * An Mp4Box whose type is always "ilst", set through the parent constructor; nothing else is
 * added.
 */
package unnamed;

public class IlstAtom extends Mp4Box {
    public final static String TYPE = "ilst";

    public IlstAtom() {
        super(TYPE);
    }
}

// Stand-in for the RenderScript support library (androidx.renderscript, not served): the
// element kind of an allocation; only 4 x unsigned byte (ARGB pixels) is used.
package androidx.renderscript;

public class Element {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}

/*
 * getCount returns zero for any frame source, without reading it.
 */
package unnamed;

public final class ZeroCounter {

    public static int getCount(FrameSource frameSource) {
        int zeroCount = 0;
        return zeroCount;
    }

}

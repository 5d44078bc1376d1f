/*
 * Immutable description of a span, holding its start, length, index and count, with the end
 * computed once as start + length, so start 3 and length 4 give an end of 7.
 */
package unnamed;

public final class SpanInfo {

    private final int index;
    private final int count;
    private final int end;
    private final int length;
    private final int start;

    public SpanInfo(int index, int start, int length, int count) {
        this.index = index;
        this.count = count;
        this.start = start;
        this.length = length;
        // Int addition wraps around, so a start plus length above Integer.MAX_VALUE gives a
        // negative end.
        this.end = start + length;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public int getEnd() {
        return end;
    }

    public int getLength() {
        return length;
    }

    public int getStart() {
        return start;
    }
}

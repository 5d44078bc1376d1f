/*
 * Mutable cursor for an encoder. It holds an integer position, which starts at 0 and is moved by
 * advance or set directly, and a Mode, which starts as NUMERIC and is switched by the use methods
 * and tested by the is methods. advance adds without bounds checks, so a negative count moves the
 * position backward.
 */
package unnamed;

public final class EncodingState {

    private int position = 0;
    private Mode mode = Mode.NUMERIC;

    public int getPosition() {
        return this.position;
    }

    public void advance(int characters) {
        this.position = this.position + characters;
    }

    public boolean isAlpha() {
        return this.mode == Mode.ALPHA;
    }

    public boolean isIso646() {
        return this.mode == Mode.ISO_IEC_646;
    }

    public boolean isNumeric() {
        return this.mode == Mode.NUMERIC;
    }

    public void useAlphaMode() {
        this.mode = Mode.ALPHA;
    }

    public void useIso646Mode() {
        this.mode = Mode.ISO_IEC_646;
    }

    public void useNumericMode() {
        this.mode = Mode.NUMERIC;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public enum Mode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646,
    }

}

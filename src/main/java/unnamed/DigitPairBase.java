/*
 * Base of decoded results: the decoder passes the position just after the value, and subclasses
 * add the value itself.
 */
package unnamed;

/**
 * A value decoded from a bit stream, with the position just after it.
 */
public abstract class DigitPairBase {

    private final int newPosition;

    protected DigitPairBase(int newPosition) {
        this.newPosition = newPosition;
    }

    public final int getNewPosition() {
        return newPosition;
    }
}

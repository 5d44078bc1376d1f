/*
 * Holds two digits, each checked to lie in 0 to 10, where 10 marks a fill slot, and combines them
 * into one two-digit number.
 */
package unnamed;

import com.google.zxing.FormatException;

public final class DigitPair extends DigitPairBase {

    public static final int FILL_VALUE = 10;

    private final int left;
    private final int right;

    public DigitPair(int value, int left, int right)
        throws FormatException {

        super(value);

        // Either side outside 0..10 fails with ZXing's shared FormatException instance.
        if (left < 0 || left > 10 || right < 0 || right > 10) {
            throw FormatException.getFormatInstance();
        }

        this.left = left;
        this.right = right;
    }

    public boolean isLeftFill() {
        return left == 10;
    }

    public boolean isRightFill() {
        return right == 10;
    }

    /**
     * @return true if either side has a fill value
     */
    public boolean hasFill() {
        return left == 10 || right == 10;
    }

    public int getLeft() {
        return left;
    }
    public int getRight() {
        return right;
    }

    public int getValue() {
        // Example: left 4 and right 7 give 47, while left 4 with a right fill gives 50.
        return left * 10 + right;
    }

}

/*
 * Splits a numeric literal into its digit text and its radix, read from the prefix; it does not
 * check the digits or convert them.
 */
package unnamed;

/**
 * Parsed representation of a number with a given radix.
 */
@Internal
public final class RadixLiteral {
    /**
     * The value, without any prefix.
     */
    public final String digits;
    /**
     * The radix: 16, 8 or 10.
     */
    public final int radix;

    private RadixLiteral(String digits, int radix) {
        this.digits = digits;
        this.radix = radix;
    }

    public static RadixLiteral parse(String str) {
        int radix = 10;

        if (str.length() == 0) {
            throw new NumberFormatException("empty string");
        }

        char c = str.charAt(0);
        // Prefixes are checked in order: "0x", "0X" or "#" give radix 16, and a leading 0 with
        // more characters gives 8. So "0x1F" yields "1F", "017" yields "17", a lone "0" stays
        // decimal, and "0x" alone yields empty digits.
        if (str.startsWith("0x") || str.startsWith("0X")) {
            radix = 16;
            str = str.substring(2);

        } else if (c == '#') {
            radix = 16;
            str = str.substring(1);

        } else if (c == '0' && str.length() > 1) {
            radix = 8;
            str = str.substring(1);
        }
        return new RadixLiteral(str, radix);
    }
}

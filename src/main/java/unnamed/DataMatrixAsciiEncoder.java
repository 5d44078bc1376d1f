/*
 * Each encodeNext call takes one step. It may pack two characters into one value, or write one
 * latch codeword and switch mode. Otherwise it writes a single character shifted by one, with a
 * prefix codeword for values that pass HighLevelEncoder.h.
 */
package unnamed;

public final class DataMatrixAsciiEncoder implements Encoder2 {

    @Override
    public int getEncodingMode() {
        return 0;
    }

    @Override
    public void encodeNext(EncoderContext context) {

        // When HighLevelEncoder.a returns at least 2 for position a, both characters are consumed
        // in one step. encodeDigitPair throws if either one fails HighLevelEncoder.g.
        if (HighLevelEncoder.a(context.e(), context.a) >= 2) {
            char c1 = context.e().charAt(context.a);
            char c2 = context.e().charAt(context.a + 1);
            context.s(encodeDigitPair(c1, c2));
            context.a += 2;
            return;
        }

        int current = context.d();
        int mode = HighLevelEncoder.o(context.e(), context.a, getEncodingMode());
        // A mode other than 0 writes only its latch codeword and calls p; a is not advanced, so no
        // input character is consumed in this step.
        if (mode != getEncodingMode()) {
            // write the latch codeword and switch to the mode chosen by the look-ahead
            switch (mode) {
                case 5:
                    context.s('\u00e7');
                    context.p(5);
                    break;
                case 1:
                    context.s('\u00e6');
                    context.p(1);
                    break;
                case 2:
                    context.s('\u00ef');
                    context.p(2);
                    break;
                case 3:
                    context.s('\u00ee');
                    context.p(3);
                    break;
                case 4:
                    context.s('\u00f0');
                    context.p(4);
                    break;
                default:
                    throw new IllegalStateException("Illegal mode: " + mode);
            }
        } else if (HighLevelEncoder.h((char) current)) {
            context.s('\u00eb');
            char c = (char) (current - 128);
            context.s((char) (c + 1));
            context.a += 1;
        } else {
            char c = (char) current;
            // For example, 'A' (65) is written as 66.
            context.s((char) (c + 1));
            context.a += 1;
        }
    }

    private static char encodeDigitPair(char c1, char c2) {
        if (HighLevelEncoder.g(c1) && HighLevelEncoder.g(c2)) {
            // 48 is the code of '0'. For example, '4' and '2' give 4*10 + 2 + 130 = 172.
            return (char) ((c1 - 48) * 10 + (c2 - 48) + 130);
        }
        throw new IllegalArgumentException("not digits: " + c1 + c2);
    }

}

/*
 * Encodes a string as an Aztec barcode and scales it into a BitMatrix at least as large as
 * requested. encode passes no hints to encodeWithHints, which reads the charset, error-correction
 * percentage and layer count from the hints. encodeAztec then checks the format, turns the text
 * into bytes, runs the ZXing Aztec encoder and hands the symbol to renderMatrix, which enlarges
 * every module by one whole-number factor and centres the result.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.aztec.encoder.AztecCode;

public final class AztecWriter implements BarcodeEncoder {
    /**
     * Used when no CHARACTER_SET hint is given; String.getBytes replaces characters this charset
     * cannot represent rather than rejecting them.
     */
    private static final Charset charset = Charset.forName("ISO-8859-1");

    /**
     * Rejects every format but AZTEC before encoding. ecLevel is the minimum error-correction
     * percentage, and layers 0 lets the ZXing encoder choose the symbol size.
     */
    private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset charset, int ecLevel, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        } else {
            return renderMatrix(Encoder.encode(contents.getBytes(charset), ecLevel, layers), width, height);
        }
    }

    // 将编码结果按整数倍放大并居中到目标尺寸
    private static BitMatrix renderMatrix(AztecCode qrCodeData, int width, int height) {
        BitMatrix input = qrCodeData.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        } else {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            // This is the largest whole scale that fits both ways, and it is never below 1 because
            // each output side is at least the symbol side. Example: a 23x23 symbol asked for
            // 100x80 gives multiple min(4, 3) = 3, left padding (100 - 69) / 2 = 15 and top
            // padding (80 - 69) / 2 = 5.
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int leftPadding = (outputWidth - inputWidth * multiple) / 2;
            int topPadding = (outputHeight - inputHeight * multiple) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;

            for (int outputYOffset = topPadding; inputY < inputHeight; outputYOffset += multiple) {
                int inputX = 0;

                for (int outputXOffset = leftPadding; inputX < inputWidth; outputXOffset += multiple) {
                    if (input.get(inputX, inputY)) {
                        output.setRegion(outputXOffset, outputYOffset, multiple, multiple);
                    }

                    ++inputX;
                }

                ++inputY;
            }

            return output;
        }
    }

    @Override
    public BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        Charset charset = AztecWriter.charset;
        // Defaults are 33 percent error correction and layers 0. Hint values are read through
        // toString, so Integer or String values both work; a non-numeric value throws
        // NumberFormatException, and an unknown charset name throws from Charset.forName.
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return this.encodeWithHints(contents, format, width, height, (Map) null);
    }
}

/*
 * Turns text into a barcode in two stages: BarcodeWriter produces a BitMatrix, then toBitmap
 * paints it into an Android bitmap. The two encode methods differ only in whether hint settings
 * are forwarded. Both wrap any non-WriterException failure in a WriterException, so callers handle
 * a single checked type. The bitmap methods chain encoding and painting.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class QrCodeEncoder {

    /**
     * Opaque colours in ARGB order; the full alpha byte matters because the bitmap is created as
     * ARGB_8888.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;


    /**
     * Fills a flat, row-major pixel array, one int per module, then copies it into the bitmap in
     * one setPixels call instead of setting pixels one at a time.
     */
    public Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // The row start in the flat array; with width 3, pixel (x=1, y=2) lands at index 2*3+1
            // = 7.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ?
                        BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        // Stride equals width because the array rows are packed with no gaps.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * @param contents 需要生成二维码的内容
     * @param format 编码格式
     * @param desiredWidth  二维码的宽
     * @param desiredHeight 二维码的高
     * @return 生成的二维码
     * @throws WriterException 转换异常
     */
    public BitMatrix encode(String contents, BarcodeFormat format, int desiredWidth,
                            int desiredHeight)throws WriterException {
        BitMatrix result = null;
        try {
            result = new BarcodeWriter().encode(contents,format, desiredWidth, desiredHeight);
        } catch (WriterException e) {
            // Rethrown unchanged so its original message and type reach the caller rather than
            // being wrapped a second time.
            throw e;
        } catch (Exception e) {
            // Any other runtime failure from the writer is wrapped, so this method throws only
            // WriterException.
            throw new WriterException(e);
        }
        return result;
    }

    /**
     * @param contents 需要生成二维码的内容
     * @param format 编码格式
     * @param desiredWidth  二维码的宽
     * @param desiredHeight 二维码的高
     * @param hints  设置二维码参数,内边距大小等
     * @return 生成的二维码
     * @throws WriterException 转换异常
     */
    public BitMatrix encodeWithHints(String contents, BarcodeFormat format, int desiredWidth,
                             int desiredHeight, Map<EncodeHintType, ?> hints)throws WriterException {
        BitMatrix result = null;
        try {
            result = new BarcodeWriter().encodeWithHints(contents,format , desiredWidth,
                    desiredHeight, hints);
        } catch (WriterException e) {
            throw e;
        } catch (Exception e) {
            // Same wrapping rule as encode, with the hint map passed through as given.
            throw new WriterException(e);
        }
        return result;
    }

    public Bitmap encodeToBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight)throws WriterException{
        // Errors from encoding propagate before toBitmap is reached.
        BitMatrix result = encode( contents, format, desiredWidth, desiredHeight);
         return toBitmap(result);
    }
    public Bitmap encodeToBitmapWithHints(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight
            , Map<EncodeHintType, ?> hints )throws WriterException{
        BitMatrix result = encodeWithHints( contents, format, desiredWidth, desiredHeight, hints);
        return toBitmap(result);
    }


}

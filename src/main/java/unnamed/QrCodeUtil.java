/*
 * Encodes text as a zxing QR matrix, paints it into an ARGB bitmap, can draw a logo over the
 * centre, and saves the result as a PNG file. Every failure ends in a false return rather than an
 * exception, whether it comes from bad arguments, encoding, drawing or file I/O.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

/** QR code pictures (zxing): black on white, error correction H so a centred logo still scans. */
public final class QrCodeUtil {
    private QrCodeUtil() {
    }

    /**
     * Draws content as a width x height QR code, puts logo (if any) in the middle at a fifth of
     * the width, and writes the picture as PNG to filePath. Returns whether the file was written.
     */
    public static boolean createQrImage(String content, int width, int height, Bitmap logo, String filePath) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0 || filePath == null) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The margin is counted in QR modules, so the white border is two modules wide
            // whatever the pixel size.
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major copy: module (x, y) goes to index y * width + x, opaque black when
                    // set and opaque white otherwise.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // A 500 px code with a 200 px logo gives 500 / 5 / 200 = 0.5, so the logo ends up
                // 100 px wide.
                float scale = width / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                canvas.save();
                // The logo is drawn centred at full size, and scaling about the bitmap centre
                // keeps it centred after it shrinks; restore() then drops the scale.
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
                canvas.restore();
            }
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect; try-with-resources closes
                // the stream even if compress fails.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            return false;
        }
    }
}

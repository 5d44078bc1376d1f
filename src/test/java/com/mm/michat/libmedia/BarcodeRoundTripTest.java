/*
 * Writes barcodes with the app's encoders and writers, turns each result into a black-and-white
 * luminance image, and reads it back with a matching reader. This checks both the text and the
 * reported format. Both toImage overloads build the reader input the same way. One starts from a
 * BitMatrix, where set bits become black, and the other from a rendered Bitmap, so writer output
 * and the bitmaps the UI shows pass through one decoding path. Other tests cover the UPC/EAN check
 * digit arithmetic, writer rejection paths, and a blank image with no barcode.
 */
package com.mm.michat.libmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.oned.Code93Reader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.RGBLuminanceSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumMap;
import java.util.Map;

import unnamed.AztecReader;
import unnamed.BarcodeWriter;
import unnamed.Code93Writer;
import unnamed.Ean13Reader;
import unnamed.Ean8Reader;
import unnamed.MultiFormatBarcodeReader;
import unnamed.QrCodeEncoder;
import unnamed.UPCEANReader;
import unnamed.UpcAReader;
import unnamed.UpcEBarcodeWriter;
import unnamed.UpcEReader;

/**
 * Barcodes written by the app's writers and read back by its readers (or zxing's where the app
 * has none), the QR image the share dialog shows, and the UPC/EAN check digit rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BarcodeRoundTripTest {

    /**
     * Converts a writer's module matrix into a binarized image the readers accept; its size is the
     * matrix's own width and height, with no scaling.
     */
    private static BinaryBitmap toImage(BitMatrix m) {
        int w = m.getWidth();
        int h = m.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row-major with stride w. Opaque black and opaque white give
                // the binarizer a full-contrast image, so any decode failure comes from the symbol
                // and not from thresholding.
                pixels[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    /**
     * Works like the BitMatrix overload but takes pixels from an already rendered Bitmap, as the
     * share dialog's QR image is.
     */
    private static BinaryBitmap toImage(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the whole bitmap starting at offset 0 with stride w, so row y lands at index y *
        // w, the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    @Test
    public void shareQrImageDecodesToTheSharedLink() throws Exception {
        String link = "https://127.0.0.1:8009/share/invite.php?userid=100234&from=qr";
        Bitmap qr = new QrCodeEncoder().encodeToBitmap(link, BarcodeFormat.QR_CODE, 300, 300);
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        // every pixel is opaque black or opaque white
        int corner = qr.getPixel(0, 0);
        // A white top-left pixel shows the symbol sits inside a light border, which the reader
        // needs to locate the finder patterns.
        assertEquals(0xFFFFFFFF, corner);

        Result result = new MultiFormatBarcodeReader().decode(toImage(qr));
        assertEquals(link, result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
    }

    @Test
    public void qrEncodingWithMarginHintKeepsRequestedSizeAndDecodes() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A margin of 1 module shrinks the quiet zone, yet the bitmap must still come out at
        // exactly the requested 200 pixels. The UTF-8 hint lets the non-ASCII text survive the
        // round trip.
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        Bitmap qr = new QrCodeEncoder().encodeToBitmapWithHints("邀请码 8866", BarcodeFormat.QR_CODE, 200, 200, hints);
        assertEquals(200, qr.getWidth());
        assertEquals("邀请码 8866", new MultiFormatBarcodeReader().decode(toImage(qr)).getText());
    }

    @Test
    public void encoderRejectsFormatsWithoutWriterAsWriterException() {
        try {
            // MaxiCode is a format the encoder has no writer for, so encode must fail instead of
            // returning a bitmap.
            new QrCodeEncoder().encode("x", BarcodeFormat.MAXICODE, 100, 100);
            fail("MaxiCode has no writer");
        } catch (com.google.zxing.WriterException expected) {
            // the IllegalArgumentException of the writer is wrapped
            assertTrue(expected.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void ean13AndUpcAReadBackWithTheirCheckDigit() throws Exception {
        // 4006381333931 ends in its valid EAN-13 check digit 1; see upcEanCheckDigitRule for the
        // arithmetic.
        BitMatrix ean = new BarcodeWriter().encode("4006381333931", BarcodeFormat.EAN_13, 300, 80);
        Result r = new Ean13Reader().decode(toImage(ean));
        assertEquals("4006381333931", r.getText());
        assertEquals(BarcodeFormat.EAN_13, r.getBarcodeFormat());

        // A UPC-A code is an EAN-13 with a leading 0, so these 12 digits also carry a valid check
        // digit.
        BitMatrix upca = new BarcodeWriter().encode("036000291452", BarcodeFormat.UPC_A, 300, 80);
        Result a = new UpcAReader().decode(toImage(upca));
        assertEquals("036000291452", a.getText());
        assertEquals(BarcodeFormat.UPC_A, a.getBarcodeFormat());

        // an EAN-13 not starting with 0 is no UPC-A
        try {
            // The UPC-A reader accepts only EAN-13 symbols whose first digit is 0; this one starts
            // with 4, so it fails with FormatException.
            new UpcAReader().decode(toImage(ean));
            fail("EAN-13 starting with 4 read as UPC-A");
        } catch (FormatException expected) {
        }
    }

    @Test
    public void ean8AndUpcEReadBack() throws Exception {
        BitMatrix ean8 = new BarcodeWriter().encode("96385074", BarcodeFormat.EAN_8, 200, 60);
        assertEquals("96385074", new Ean8Reader().decode(toImage(ean8)).getText());

        BitMatrix upce = new UpcEBarcodeWriter().encode("01234565", BarcodeFormat.UPC_E, 200, 60);
        Result e = new UpcEReader().decode(toImage(upce));
        assertEquals("01234565", e.getText());
        // The last digit, 5, is the check digit. The sixth data digit, 6, selects the expansion
        // rule that puts four zeros before the product digit: 0 12345 0000 6 5.
        assertEquals("012345000065", UpcEReader.expandToUpcA("01234565"));
    }

    @Test
    public void upcEanCheckDigitRule() throws Exception {
        // Counting from the right, digits alternate weights 3 and 1:
        // 3*3+9+3*3+3+3*3+1+3*8+3+3*6+0+3*0+4 = 89. The check digit is (10 - 89 % 10) % 10 = 1.
        assertEquals(1, UPCEANReader.getStandardUPCEANChecksum("400638133393"));
        assertTrue(UPCEANReader.checkStandardUPCEANChecksum("4006381333931"));
        assertFalse(UPCEANReader.checkStandardUPCEANChecksum("4006381333932"));
        // Empty input is reported as an invalid checksum rather than throwing.
        assertFalse(UPCEANReader.checkStandardUPCEANChecksum(""));
        try {
            // A non-digit anywhere in the input raises FormatException instead of being counted.
            UPCEANReader.getStandardUPCEANChecksum("40063813339A");
            fail("a letter is no digit");
        } catch (FormatException expected) {
        }
    }

    @Test
    public void twoDimensionalWritersReadBack() throws Exception {
        BarcodeWriter writer = new BarcodeWriter();
        BitMatrix aztec = writer.encode("Aztec 42", BarcodeFormat.AZTEC, 120, 120);
        assertEquals("Aztec 42", new AztecReader().decode(toImage(aztec)).getText());

        // Data Matrix comes out at the symbol's own size, without quiet zone
        BitMatrix dm = writer.encode("DM-2024", BarcodeFormat.DATA_MATRIX, 120, 120);
        // The requested 120 pixels are ignored for Data Matrix; the width is the symbol's own
        // module count.
        assertEquals(12, dm.getWidth());
        Map<DecodeHintType, Object> pure = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE tells the reader the image holds only the symbol with no quiet zone, which
        // is how this writer returns it.
        pure.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        assertEquals("DM-2024", new DataMatrixReader().decode(toImage(dm), pure).getText());

        BitMatrix pdf = writer.encode("PDF417 text", BarcodeFormat.PDF_417, 400, 150);
        assertEquals("PDF417 text", new PDF417Reader().decode(toImage(pdf)).getText());
    }

    @Test
    public void code93CarriesBothCheckCharacters() throws Exception {
        BitMatrix m = new Code93Writer().encode("MICHAT-93", BarcodeFormat.CODE_93, 300, 60);
        // zxing's reader verifies both check characters (C and K) written from the pattern table
        assertEquals("MICHAT-93", new Code93Reader().decode(toImage(m)).getText());
        try {
            // Lower-case letters have no entry in this writer's pattern table, so encoding must
            // throw.
            new Code93Writer().encode("lower", BarcodeFormat.CODE_93, 300, 60);
            fail("lower case has no Code 93 pattern here");
        } catch (RuntimeException expected) {
        }
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHasNoBarcode() throws Exception {
        // An all-unset 100x100 matrix becomes a plain white image, in which no format's reader
        // finds a symbol.
        new MultiFormatBarcodeReader().decode(toImage(new BitMatrix(100, 100)));
    }
}

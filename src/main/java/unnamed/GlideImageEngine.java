/*
 * The crop runs on the calling thread: startCrop picks a context, runs cropSquare and calls
 * onActivityResult before it returns. cropSquare decodes the source twice, once for its bounds to
 * choose a power-of-two sample size and once for the pixels, then cuts, scales and encodes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Square crop of a picked image: the largest centred square of the source, at most 1080 px a side,
 * written as JPEG to the destination. The answer goes to the fragment's onActivityResult like a
 * crop screen's would (RESULT_OK with the destination as EXTRA_OUTPUT, else RESULT_CANCELED).
 */
public class GlideImageEngine implements ImageCropEngine {
    static final int MAX_SIDE = 1080;

    public Context context;

    public GlideImageEngine(Context context) {
        this.context = context;
    }

    @Override
    public void startCrop(Fragment fragment,
                          Uri sourceUri,
                          Uri destinationUri,
                          ArrayList<String> dataSource,
                          int requestCode) {
        // With no fragment, nothing is reported to anyone.
        if (fragment == null) {
            return;
        }
        // The fragment's context comes first, then the stored one; if both are null, the result is
        // RESULT_CANCELED.
        Context ctx = fragment.getContext() != null ? fragment.getContext() : context;
        boolean ok = ctx != null && cropSquare(ctx, sourceUri, destinationUri);
        Intent data = new Intent();
        if (ok) {
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        }
        fragment.onActivityResult(requestCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /**
     * Returns false for null URIs, an image that cannot be decoded, a missing output stream or any
     * exception; it returns true only after the JPEG has been written and the stream closed.
     */
    static boolean cropSquare(Context ctx, Uri source, Uri destination) {
        if (source == null || destination == null) {
            return false;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into outWidth and outHeight, without
            // allocating pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = ctx.getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return false;
            }
            int side = Math.min(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            // Doubles the sample size while halving again still leaves at least 1080 pixels on the
            // short side; for example, for 4000x3000, 3000/2=1500 gives sample 2, and 3000/4=750
            // stops there.
            while (side / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap full;
            try (InputStream in = ctx.getContentResolver().openInputStream(source)) {
                full = BitmapFactory.decodeStream(in, null, opts);
            }
            if (full == null) {
                return false;
            }
            int s = Math.min(full.getWidth(), full.getHeight());
            // Offsets that centre the square; for example, a 2000x1500 decode gives s=1500, x=250
            // and y=0.
            Bitmap square = Bitmap.createBitmap(full, (full.getWidth() - s) / 2, (full.getHeight() - s) / 2, s, s);
            // For example, s=1500 is scaled down to 1080x1080, while s≤1080 is kept at the decoded
            // size.
            if (s > MAX_SIDE) {
                Bitmap scaled = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
                if (scaled != square) {
                    square.recycle();
                }
                square = scaled;
            }
            // A file URI is written straight to its path, and other schemes go through the
            // ContentResolver.
            OutputStream os = "file".equals(destination.getScheme())
                    ? new FileOutputStream(new File(destination.getPath()))
                    : ctx.getContentResolver().openOutputStream(destination);
            if (os == null) {
                return false;
            }
            try {
                square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
                // square can be the same object as full, because Bitmap.createBitmap may return
                // its source, so that bitmap is recycled only once, through full.
                if (square != full) {
                    square.recycle();
                }
                full.recycle();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Used as a chain: with keeps the application context, load, setThreshold and setListener set
 * fields, and launch starts the work. launch calls onStart on the calling thread, runs compress on
 * a new thread, and posts onSuccess or onError to the main looper, always with index 0. compress
 * returns the source file itself when it is small enough, otherwise a new timestamped JPEG. Every
 * failure, a missing source included, reaches the listener as onError instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks one picture before upload: pictures up to the threshold (KB) stay as they are; larger
 * ones are scaled to at most 1280 px on the long side and saved as JPEG (quality 80) in the cache
 * folder. The work runs off the main thread; the listener hears back on the main thread.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private File source;
    /**
     * With the default threshold, files of 102400 bytes or less are returned untouched.
     */
    private int thresholdKb = 100;
    private CompressListener listener;

    private ImageCompressor(Context context) {
        // Keeping the application context means the background thread holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    public ImageCompressor setThreshold(int kb) {
        this.thresholdKb = kb;
        return this;
    }

    public ImageCompressor setListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call starts its own thread, which reads the fields, so set them all before launching.
     */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from compress, IO errors included, is caught here and turned
                    // into onError.
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(0, result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(0, e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws Exception {
        if (source == null || !source.exists()) {
            throw new IllegalArgumentException("no picture to compress");
        }
        // kb times 1024L is a long product, so a large threshold cannot overflow int.
        if (source.length() <= thresholdKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // A 5000 px long side gives sample 2, because 5000 / 4 = 1250 ends the loop, and it is
        // decoded at about 2500 px. For a non-image the bounds stay at -1, the loop does not run,
        // and the decode below returns null.
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + source);
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLong > MAX_SIDE) {
            float scale = (float) MAX_SIDE / decodedLong;
            // Each size is clamped to at least 1 px, so a very thin image cannot round to zero
            // width or height.
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // createScaledBitmap may return its input unchanged, and recycling it then would free
            // the bitmap that is about to be saved.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}

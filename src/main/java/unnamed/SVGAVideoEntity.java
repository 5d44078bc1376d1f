package unnamed;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One decoded SVGA animation: the canvas size (viewBox), frame rate and frame count from the
 * movie's parameters, and the bitmaps it carries keyed by image name, in file order.
 */
public class SVGAVideoEntity {
    public String version = "";
    public float videoWidth;
    public float videoHeight;
    public int fps = 20;
    public int frames;
    public final Map<String, Bitmap> images = new LinkedHashMap<>();

    /** Play time of one loop in milliseconds, 0 when the frame rate or count is unknown. */
    public long getDurationMillis() {
        if (fps <= 0 || frames <= 0) {
            return 0;
        }
        return frames * 1000L / fps;
    }

    /** The first image of the file, or null when it carries none. */
    public Bitmap getFirstImage() {
        for (Bitmap bitmap : images.values()) {
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }
}

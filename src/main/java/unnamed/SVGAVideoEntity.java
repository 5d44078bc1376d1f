/*
 * Plain holder for one parsed animation. Parsing fills the public fields directly; until then
 * version is empty, fps is 20, and the size and frame count are 0.
 */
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

    /** The first image of the file, or null when it carries none. */
    public Bitmap getFirstImage() {
        // Null entries are skipped rather than ending the search. The LinkedHashMap's insertion
        // order decides which non-null bitmap counts as first.
        for (Bitmap bitmap : images.values()) {
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }
}

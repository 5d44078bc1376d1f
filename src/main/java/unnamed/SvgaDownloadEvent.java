/*
 * Carries a finished image download to its listener: the url tells which request it answers, and
 * the bitmap is meant for the waiting view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Posted when a downloaded image for an svga label is ready: its url, the view waiting for it and
 * the bitmap.
 */
public class SvgaDownloadEvent {

    public String url;
    public ImageView imageView;
    public Bitmap bitmap;

    public SvgaDownloadEvent(String url, ImageView imageView, Bitmap bitmap) {
        this.url = url;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
}

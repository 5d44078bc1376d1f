/*
 * A plain carrier of three public, mutable fields, filled once by the constructor and read by
 * whoever receives the event.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Posted when a gift picture requested with callback type 4 has been downloaded and cached: its
 * url, the view waiting for it (may be null or rebound meanwhile; compare the url) and the bitmap
 * (null when it could not be decoded).
 */
public class GiftDownloadEvent {

    public String url;
    public ImageView imageView;
    public Bitmap bitmap;

    public GiftDownloadEvent(String url, ImageView imageView, Bitmap bitmap) {
        this.url = url;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
}

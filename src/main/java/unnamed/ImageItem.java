/*
 * Immutable image metadata (name, url, label, size) with one mutable, nullable bitmap that callers
 * attach later through setBitmap. hasImageData reports whether pixels are available, either from
 * that bitmap or inline in the url.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.graphics.Bitmap;

import androidx.annotation.RestrictTo;

public class ImageItem {
    private final String name;
    private final String url;
    private final String label;
    private final int width;
    private final int height;
    @Nullable
    private Bitmap bitmap;


    /**
     * Restricted to library scope; width and height come before the three strings.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ImageItem(int width, int height, String name, String url, String label) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.url = url;
        this.label = label;
    }

    @Nullable
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getLabel() {
        return this.label;
    }

    public String getUrl() {
        return this.url;
    }

    public int getHeight() {
        return this.height;
    }

    public String getName() {
        return this.name;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean hasImageData() {
        // An inline base64 data URL counts as image data even without a bitmap.
        boolean result = true;
        // With bitmap null, url must be non-null; "data:image/png;base64,AB" yields true, while a
        // plain "img.png" yields false.
        if (this.bitmap == null && (!this.url.startsWith("data:") || this.url.indexOf("base64,") <= 0)) {
            result = false;
        }

        return result;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/*
 * close is redeclared without throws Exception, so try-with-resources on an ImageHandle needs no
 * catch for it; getImage may return null.
 */
package unnamed;

import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An image a camera produced, to be closed once used.
 */
public interface ImageHandle extends AutoCloseable {

    /**
     * One plane of the image's pixel data.
     */
    interface ImagePlane {
    }

    @Override
    void close();

    /**
     * Never null by its annotation, unlike the argument the setter accepts.
     */
    @NonNull
    Rect getCropRect();

    void setCropRect(@Nullable Rect rect);

    int getFormat();

    int getHeight();

    int getWidth();

    @NonNull
    ImagePlane[] getPlanes();

    @NonNull
    ImageInfo getImageInfo();

    @Nullable
    @ExperimentalImageAccess
    Image getImage();
}

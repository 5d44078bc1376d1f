/*
 * A read-only view of a captured image apart from its pixels; populateExifData writes into a
 * builder the caller owns instead of returning data.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.ExifData;

/**
 * What is known about a captured image: its tags, timestamp and rotation.
 */
public interface ImageInfo {

    @NonNull
    ParamMap getCameraCaptureResult();

    long getTimestamp();

    int getRotationDegrees();

    /**
     * Adds this image's Exif values to the builder.
     */
    void populateExifData(@NonNull ExifData.Builder exifBuilder);
}

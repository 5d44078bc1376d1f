/*
 * Lets a caller read one capture's raw result map and timestamp, and copy its values into an Exif
 * builder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.ExifData;

/**
 * The result of one camera capture: its tags and timestamp, and the Exif values it yields.
 */
public interface CaptureInfo {

    @NonNull
    ParamMap getCameraCaptureResult();

    long getTimestamp();

    void populateExifData(@NonNull ExifData.Builder exifBuilder);
}

/*
 * Adapts a CaptureInfo to ImageInfo by passing Exif, timestamp and capture-result calls to it,
 * while answering the rotation query itself.
 */
package unnamed;

import androidx.camera.core.impl.utils.ExifData;
import androidx.annotation.NonNull;

/**
 * Forwards Exif data, timestamp and capture result calls to a delegate {@link CaptureInfo} instance.
 */
public final class ForwardingImageInfo implements ImageInfo {
    private final CaptureInfo captureInfo;

    public ForwardingImageInfo(@NonNull CaptureInfo captureInfo) {
        this.captureInfo = captureInfo;
    }

    @Override
    public int getRotationDegrees() {
        // Rotation is not asked of the delegate: this always reports 0 degrees.
        return 0;
    }

    @Override
    public void populateExifData(@NonNull ExifData.Builder exifBuilder) {
        captureInfo.populateExifData(exifBuilder);
    }

    @Override
    public long getTimestamp() {
        return captureInfo.getTimestamp();
    }

    @Override
    @NonNull
    public ParamMap getCameraCaptureResult() {
        return captureInfo.getCameraCaptureResult();

    }

    @NonNull
    public CaptureInfo getDelegate() {
        // Exposes the wrapped instance for callers that need more than the ImageInfo methods.
        return captureInfo;
    }
}

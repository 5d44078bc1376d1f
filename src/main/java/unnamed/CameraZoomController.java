package unnamed;

import com.google.common.base.Preconditions;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.CameraControl;
import androidx.annotation.NonNull;

public final class CameraZoomController implements ZoomSupport.ZoomControl {

    public static final float DEFAULT_ZOOM = 1.0f;


    // Completer of the pending zoom request, finished once a capture result carries the new crop region.
    private FutureAdapter.CompleterHandle<Void> captureCompleter;

    private final CharacteristicsCache cameraInfo;

    private Rect cropRegion = null;
    private Rect lastCropRegion = null;
    public CameraZoomController(@NonNull CharacteristicsCache cameraInfo) {
        this.cameraInfo = cameraInfo;

    }



    /**
     * Crops around the centre. For example, a 4000x3000 array at zoom 2 gives Rect(1000, 750,
     * 3000, 2250).
     */
    @NonNull
    private static Rect centerZoomRect(@NonNull Rect ori, float zoomRatio) {
        // Centering the crop rect.
        float cropWidth = (ori.width() / zoomRatio);
        float cropHeight = (ori.height() / zoomRatio);
        float left = (ori.width() - cropWidth) / 2;
        float top = (ori.height() - cropHeight) / 2;
        return new Rect((int) left, (int) top,
                (int) (left + cropWidth), (int) (top + cropHeight));
    }

    /**
     * Retrieves {@link CameraCharacteristics#SENSOR_INFO_ACTIVE_ARRAY_SIZE} from {@link CameraCharacteristics}
     */
    private Rect getActiveArrayRect() {
        return Preconditions.checkNotNull(cameraInfo.get(
                CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }

    /**
     * Retrieves {@link CameraCharacteristics#SCALER_AVAILABLE_MAX_DIGITAL_ZOOM} from {@link CameraCharacteristics}
     */
    @Override
    public float getMaxZoomRatio() {
        Float maxZoom = cameraInfo.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom == null) {
            return DEFAULT_ZOOM;
        }
        // Clamps so the reported maximum is never below the minimum of 1.0.
        if(maxZoom< getMinZoomRatio()){
            return  getMinZoomRatio();
        }
        return maxZoom;
    }

    /**
     * Returns the minimum zoom ratio.
     */
    @Override
    public float getMinZoomRatio() {
        return DEFAULT_ZOOM;
    }

    /**
     * Returns the set crop region.
     *
     * <p>Returns the whole sensor size if crop region is set to null.
     */
    @Override
    @NonNull
    public Rect getCropRegion() {
        // A null crop region means the full active array, that is, no digital zoom.
        return cropRegion == null ? getActiveArrayRect() : cropRegion;
    }

    /**
     * Reset zoom related states.
     */
    @Override
    public void resetZoom() {
        cropRegion = null;
        lastCropRegion = null;
        // Cancel capture completer if the camera is closed.
        if (captureCompleter != null) {
            captureCompleter.setException(
                    new CameraControl.OperationCanceledException("Camera is not active."));
            captureCompleter = null;
        }
    }

    /**
     * Applies current crop region to capture request builder.
     */
    @Override
    public void applyToBuilder(@NonNull CaptureOptions.Builder builder) {
        // With no crop region set, the request keeps its existing crop option.
        if (cropRegion != null) {
            builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
    }

    /**
     * Listens to capture session.
     */
    @Override
    public void onCaptureResult(@NonNull TotalCaptureResult result) {
        // No pending zoom request, so results are ignored.
        if (captureCompleter == null) {
            return;
        }

        Object tag = result.getRequest() == null ? null :
                result.getRequest().get(CaptureRequest.SCALER_CROP_REGION);

        // Complete the pending request once a result carries the requested crop region
        if (lastCropRegion != null && lastCropRegion.equals(tag)) {
            captureCompleter.set(null);
            captureCompleter = null;
            lastCropRegion = null;
        }
    }

    /**
     * Apply the newly set zoomRatio to camera.
     *
     * @param value value to apply
     * @param completer used for canceling operation
     */
    @Override
    public void setZoomRatio(float value, @NonNull FutureAdapter.CompleterHandle<Void> completer) {
        // Applies the crop region.
        cropRegion = centerZoomRect(getActiveArrayRect(), value);
        // Cancels the previous task if zoomRatio has been reset before the task completes.
        if (captureCompleter != null) {
            captureCompleter.setException(
                    new CameraControl.OperationCanceledException("There is a new zoomRatio being set"));
        }
        // Remembered separately from cropRegion so that onCaptureResult can match it. Both are
        // cleared by resetZoom.
        lastCropRegion = cropRegion;
        captureCompleter = completer;
    }
}

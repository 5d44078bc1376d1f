/*
 * Opens a camera capture session on API 23 and up, choosing one of three creation calls from a
 * session config. configureSession validates the config, wraps its state callback so it runs on
 * the config's executor, turns the output configurations into surfaces and takes the Handler from
 * the inherited holder. An input configuration takes precedence over the session type, and any
 * other config goes through the legacy helper.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;
import com.google.common.base.Preconditions;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class CameraDeviceImplApi23 extends CameraDeviceWrapper {
    public CameraDeviceImplApi23(@NonNull CameraDevice cameraDevice, @Nullable Object handler) {
        super(cameraDevice, handler);
    }

    /**
     * Wraps the Handler in the HandlerHolder that configureSession casts the holder to; a holder
     * of any other type fails that cast.
     */
    public static CameraDeviceImplApi23 create(@NonNull CameraDevice cameraDevice, @NonNull Handler compatHandler) {
        return new CameraDeviceImplApi23(cameraDevice, new CameraDeviceWrapper.HandlerHolder(compatHandler));
    }

    @Override
    public void configureSession(@NonNull SessionConfig config) throws CameraAccessException {
        validate(this.device, config);
        CallbackAdapters.SessionStateCallback wrappedCallback =
                new CallbackAdapters.SessionStateCallback(config.getExecutor(), config.getStateCallback());
        List<Surface> surfaces = CameraDeviceWrapper.toSurfaces(config.getOutputConfigurations());
        Handler compatHandler = Preconditions.checkNotNull((CameraDeviceWrapper.HandlerHolder) this.holder).handler;

        InputConfig inputConfig = config.getInputConfiguration();
        if (inputConfig != null) {
            // unwrap yields an Object, so it is cast to the platform InputConfiguration and
            // null-checked before it reaches the device.
            InputConfiguration inputConfiguration = (InputConfiguration) inputConfig.unwrap();
            Preconditions.checkNotNull(inputConfiguration);
            this.device.createReprocessableCaptureSession(inputConfiguration, surfaces, wrappedCallback,
                    compatHandler);
        } else if (config.getSessionType() == 1) {
            // session type 1: constrained high-speed session
            this.device.createConstrainedHighSpeedCaptureSession(surfaces, wrappedCallback, compatHandler);
        } else {
            createSessionLegacy(this.device, surfaces, wrappedCallback, compatHandler);
        }
    }
}

/*
 * Creates camera2 capture sessions on API 24 and above, choosing one of three CameraDevice calls
 * from the session configuration: a reprocessable session when an input configuration is present,
 * a constrained high-speed session when the session type is 1, and a regular session built from
 * output configurations otherwise. Session callbacks go through a
 * CallbackAdapters.SessionStateCallback built from the configuration's executor and state
 * callback. They are delivered on the handler held in the HandlerHolder that create2 supplies.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;

import java.util.List;
import com.google.common.base.Preconditions;
import androidx.annotation.RequiresApi;

@RequiresApi(24)
public class CaptureSessionCompatApi24 extends CameraDeviceImplApi23 {

    public CaptureSessionCompatApi24(@NonNull CameraDevice device, @Nullable Object implParams) {
        super(device, implParams);
    }

    /**
     * Wraps the handler in a HandlerHolder as the impl params, which configureSession later casts
     * back to read its handler.
     */
    public static CaptureSessionCompatApi24 create2(
            @NonNull CameraDevice device, @NonNull Handler compatHandler) {
        return new CaptureSessionCompatApi24(
                device, new CameraDeviceWrapper.HandlerHolder(compatHandler));
    }

    @Override
    public void configureSession(@NonNull SessionConfig2 config) throws CameraAccessException {
        CameraDeviceWrapper.checkPreconditions(device, config);

        CallbackAdapters.SessionStateCallback callbackAdapter = new CallbackAdapters.SessionStateCallback(config.getExecutor(), config.getStateCallback());

        List<OutputConfig> outputConfigs = config.getOutputConfigurations();

        // implParams is non-null since we use a HandlerHolder to construct.
        Handler handler = Preconditions.checkNotNull((CameraDeviceWrapper.HandlerHolder) handlerHolder).handler;
        InputConfig inputConfig = config.getInputConfiguration();
        // The input configuration takes precedence, so the session is reprocessable even when the
        // session type is 1.
        if (inputConfig != null) {
            InputConfiguration inputConfiguration =
                    (InputConfiguration) inputConfig.getConfiguration();
            Preconditions.checkNotNull(inputConfiguration);
            device.createReprocessableCaptureSessionByConfigurations(
                    inputConfiguration,
                    SessionConfig2.toOutputConfigurations(outputConfigs),
                    callbackAdapter,
                    handler);
        } else if (config.getSessionType() == 1) {
            // This path passes plain surfaces unpacked from the output configs rather than
            // OutputConfiguration objects.
            device.createConstrainedHighSpeedCaptureSession(
                    CameraDeviceWrapper.unpackSurfaces(outputConfigs),
                    callbackAdapter,
                    handler);
        } else {
            device.createCaptureSessionByOutputConfigurations(
                    SessionConfig2.toOutputConfigurations(outputConfigs),
                    callbackAdapter,
                    handler);
        }
    }
}

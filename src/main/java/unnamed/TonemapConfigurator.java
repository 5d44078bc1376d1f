/*
 * Adds a high-quality tonemap request option to a CameraX session configuration. This happens only
 * when a TonemapFeature is registered with ServiceLocator; otherwise the builder is returned
 * unchanged.
 */
package unnamed;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.SessionConfig;
import androidx.annotation.NonNull;

public class TonemapConfigurator {

  private TonemapConfigurator() {}

  public static void applyTonemapMode(@NonNull SessionConfig.Builder builder) {
    TonemapFeature tonemapFeature = ServiceLocator.get(TonemapFeature.class);
    if (tonemapFeature == null) {
      return;
    }

    // The option is built into its own CaptureOptions bundle and merged into the session builder
    // as implementation options.
    CaptureOptions.Builder optionsBuilder = new CaptureOptions.Builder();
    optionsBuilder.setCaptureRequestOption(
        CaptureRequest.TONEMAP_MODE, CameraMetadata.TONEMAP_MODE_HIGH_QUALITY);
    builder.addImplementationOptions(optionsBuilder.build());
  }
}

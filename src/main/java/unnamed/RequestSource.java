package unnamed;

import androidx.annotation.Nullable;

public interface RequestSource {

  /**
   * May return null. canHandle must never be passed null.
   */
  @Nullable
  SettingsSource getRequest();

  boolean canHandle(@NeverNull ImageInfo cameraInfo);
}

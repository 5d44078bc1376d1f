package unnamed;

public interface RequestSource {

  /**
   * May return null. canHandle must never be passed null.
   */
  @MaybeNull
  SettingsSource getRequest();

  boolean canHandle(@NeverNull ImageInfo cameraInfo);
}

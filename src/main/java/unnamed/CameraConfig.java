package unnamed;

/**
 * The config a {@link CameraFactory.Factory} creates a provider with.
 */
public class CameraConfig {
}

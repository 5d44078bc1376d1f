package unnamed;

/**
 * The config a {@link CameraProvider2.Factory} creates a provider with.
 */
public class CameraConfig {
}

package unnamed;

/**
 * The extra settings a {@link CameraFactory.Factory} creates a provider with.
 */
public class CameraExtras {
}

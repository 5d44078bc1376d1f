package unnamed;

/**
 * The extra settings a {@link CameraProvider2.Factory} creates a provider with.
 */
public class CameraExtras {
}

package unnamed;

/**
 * A holder of use cases bound to a camera; {@link ItemCollection} adds and removes them.
 */
public interface CameraProvider {
}

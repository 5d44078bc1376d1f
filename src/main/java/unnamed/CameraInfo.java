package unnamed;

/**
 * A camera's description, which {@link ClientFactory} makes a frame source for.
 */
public interface CameraInfo {
}

package unnamed;

/**
 * A frame that {@link SurfaceCallback#onFrameReady} is given.
 */
public class Frame {
}

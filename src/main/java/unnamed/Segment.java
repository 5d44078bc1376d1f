package unnamed;

/**
 * A span of time.
 */
public class Segment {
}

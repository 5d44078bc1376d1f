package unnamed;

/**
 * A source's description, which a {@link ContextFactory} makes a frame source for.
 */
public interface SourceConfig {
}

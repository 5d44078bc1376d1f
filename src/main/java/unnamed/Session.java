package unnamed;

/**
 * A session that a {@link Factory} creates from a {@link Config2}.
 */
public class Session {
}

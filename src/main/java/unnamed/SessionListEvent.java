package unnamed;

/**
 * The conversation list should reload.
 */
public class SessionListEvent {
}

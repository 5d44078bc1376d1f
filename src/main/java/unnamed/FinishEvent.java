package unnamed;

/**
 * Asks the sign-up screens still open to close.
 */
public class FinishEvent {
}

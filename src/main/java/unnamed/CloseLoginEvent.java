package unnamed;

/**
 * Asks the login screen to close.
 */
public class CloseLoginEvent {
}

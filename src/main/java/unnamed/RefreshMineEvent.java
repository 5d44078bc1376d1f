package unnamed;

/**
 * Asks the "me" tab to load its data again.
 */
public class RefreshMineEvent {
}

package unnamed;

/**
 * Asks the "me" tab to load its data again two seconds later.
 */
public class DelayRefreshEvent {
}

package unnamed;

/**
 * A call page has closed.
 */
public class CallPageClosedEvent {
}

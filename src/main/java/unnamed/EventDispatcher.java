package unnamed;

/**
 * Hands events to {@link BaseEventHandler}s; {@link Event} is what it hands them.
 */
public final class EventDispatcher {

    /** An event handed to a handler's onEvent. */
    public interface Event {
    }
}

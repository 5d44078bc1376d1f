package unnamed;

/**
 * What {@link ResultCallback3#onResult} is given when a selection is made.
 */
public class SelectionEvent {
}

package unnamed;

/**
 * The floating call window has closed.
 */
public class FloatWindowDestroyEvent {
}

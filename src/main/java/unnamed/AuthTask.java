package unnamed;

/**
 * An authorisation task; {@link AuthCallbacks} notifies its {@link Callback}.
 */
public final class AuthTask {

    /** What is told of the task's result. */
    public interface Callback {
    }
}

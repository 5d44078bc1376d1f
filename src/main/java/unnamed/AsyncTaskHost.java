package unnamed;

/**
 * The owner of a background task; {@link ReleaseTask} releases it when the task is done.
 */
public class AsyncTaskHost {

    /** Releases what the host holds for its task; the host holds nothing of its own here. */
    public static void release(AsyncTaskHost host) {
    }
}

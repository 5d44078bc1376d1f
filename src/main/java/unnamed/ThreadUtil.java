package unnamed;

/**
 * Hands calls for a tiled list between the main thread and a background thread: each proxy
 * queues the calls and replays them on the other thread.
 */
public interface ThreadUtil<T> {

    /** A callback that forwards every call to {@code callback} on the main thread. */
    MainThreadCallback<T> getMainThreadProxy(MainThreadCallback<T> callback);

    /** A callback that forwards every call to {@code callback} on a background thread. */
    BackgroundCallback<T> getBackgroundProxy(BackgroundCallback<T> callback);
}

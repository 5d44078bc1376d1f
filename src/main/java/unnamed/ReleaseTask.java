/*
 * Runnable that, when run, passes its stored host to the static AsyncTaskHost.release.
 */
package unnamed;

public final class ReleaseTask implements Runnable {
    public final AsyncTaskHost owner;

    public ReleaseTask(AsyncTaskHost asyncTaskHost) {
        this.owner = asyncTaskHost;
    }

    @Override
    public final void run() {
        AsyncTaskHost.release(this.owner);
    }
}

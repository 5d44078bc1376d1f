/*
 * Runs a DeferredTask and passes any Exception it throws to Logger4.logError, so the exception
 * does not escape run.
 */
package unnamed;

public final class LoggingRunnable implements Runnable {
    public final DeferredTask task;

    @Override
    public final void run() {
        try {
            this.task.execute();
        } catch (Exception e) {
            Logger4.logError(e);
        }
    }

    public LoggingRunnable(DeferredTask deferredTask) {
        this.task = deferredTask;
    }
}

/*
 * Wraps a BaseTask so it can run on any thread: a skipped task only logs, and a success logs its
 * time and thread.
 */
package unnamed;

/**
 * Runs one task, timing it; a retryable task that throws is run once more.
 */
public class TaskRunner implements Runnable {

    private final BaseTask task;

    public TaskRunner(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.isSkipped()) {
            TaskLogger.log(task.getName() + " skipped");
            return;
        }
        // Timing starts before the first attempt, so a success after a retry reports both runs
        // together.
        long begin = System.currentTimeMillis();
        try {
            task.run();
        } catch (RuntimeException e) {
            TaskLogger.log(task.getName() + " failed: " + e);
            // Only RuntimeException is caught; a failure with no retry, or a second failure, ends
            // without the "done" line.
            if (!task.isRetryable()) {
                return;
            }
            try {
                task.run();
            } catch (RuntimeException again) {
                TaskLogger.log(task.getName() + " failed again: " + again);
                return;
            }
        }
        TaskLogger.log(task.getName() + " done in " + (System.currentTimeMillis() - begin) + " ms on "
                + Thread.currentThread().getName());
    }
}

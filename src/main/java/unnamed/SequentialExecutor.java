package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import com.google.common.base.Preconditions;
import android.util.Log;
import androidx.annotation.GuardedBy;

/**
 * Runs submitted tasks one at a time, in submission order, on the delegate. A single worker drains
 * a shared queue, so concurrent execute calls never run tasks in parallel.
 */
public final class SequentialExecutor implements Executor {
    private static final String LOG_TAG = "SequentialExecutor";

    @GuardedBy("mQueue")
    public final Deque<Runnable> queue = new ArrayDeque<>();
    private final Executor delegate;
    private final QueueWorker workerRunnable = new QueueWorker();

    /**
     * Current state of the worker, see {@link ExecutorState}.
     */
    @GuardedBy("mQueue")
    public ExecutorState runState = ExecutorState.IDLE;
    /**
     * A counter that is incremented every time a worker starts running the queue
     */
    @GuardedBy("mQueue")
    public long runCount = 0;

    public SequentialExecutor(Executor executor) {
        delegate = Preconditions.checkNotNull(executor);
    }

    @Override
    public void execute(final Runnable task) {
        Preconditions.checkNotNull(task);
        final Runnable submittedTask;
        long oldRunCount;
        synchronized (queue) {
            // If the worker is currently running, we never need to start it, if we run
            // out of items in the queue, the worker will loop until it gets a null.
            if (runState == ExecutorState.RUNNING || runState == ExecutorState.QUEUED) {
                queue.add(task);
                return;
            }
            oldRunCount = runCount;
            // If the worker is not running we need to start it.
            // The task is wrapped so that this exact queued instance can be taken out
            // again if submitting the worker fails.
            submittedTask = new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            };
            queue.add(submittedTask);
            runState = ExecutorState.QUEUING;
        }
        // The delegate is called outside the lock, so a delegate that runs the worker inline can
        // take the lock itself.
        try {
            delegate.execute(workerRunnable);
        } catch (RuntimeException | Error t) {
            // Take the task back out unless a worker has already picked it up.
            // A rejection is only swallowed if the task stays queued for a running worker.
            synchronized (queue) {
                boolean removedFromQueue =
                        (runState == ExecutorState.IDLE || runState == ExecutorState.QUEUING)
                                && queue.removeLastOccurrence(submittedTask);
                if (!(t instanceof RejectedExecutionException) || removedFromQueue) {
                    throw t;
                }
            }
            return;
        }
        // If the task moved to RUNNING, we know for sure it's been submitted
        boolean canReport = runState != ExecutorState.QUEUING;

        if (canReport) {
            return;
        }
        synchronized (queue) {
            // An unchanged runCount means no worker started since this submission. For example, if
            // oldRunCount is 3 and a worker already raised it to 4, the state is left alone.
            if (runCount == oldRunCount && runState == ExecutorState.QUEUING) {
                runState = ExecutorState.QUEUED;
            }
        }
    }

    public enum ExecutorState {
        /**
         * The delegate executor is not currently running the worker
         */
        IDLE,
        /**
         * The worker has been submitted to the delegate executor, but is not yet running
         */
        QUEUING,
        /**
         * The worker has been submitted to the delegate and is still pending, so new tasks
         * only need to be queued
         */
        QUEUED,
        /**
         * The worker is selecting and running work from the queue unless the queue is empty
         */
        RUNNING,
    }

    /**
     * Worker that runs tasks from {@link #queue} until it is empty.
     */
    public final class QueueWorker implements Runnable {

        @Override
        public void run() {
            try {
                workOnQueue();
            } catch (Error e) {
                // After an Error the state returns to IDLE, so the next execute submits a fresh
                // worker instead of queueing forever.
                synchronized (queue) {
                    runState = ExecutorState.IDLE;
                }
                throw e;
            }
        }

        /**
         * Continues executing tasks from {@link #queue} until it is empty.
         *
         * <p>The thread's interrupt bit is cleared before execution of each task.
         *
         * <p>If the thread was interrupted, its interrupt flag is set again once the queue
         * has been drained. A {@code RuntimeException} thrown by a task is logged and the
         * remaining tasks still run.
         */
        private void workOnQueue() {
            boolean interruptedDuringTask = false;
            boolean hasSetRunning = false;
            try {
                while (true) {
                    Runnable task;
                    synchronized (queue) {
                        // The first pass claims the queue for this worker, unless
                        // another worker is already running it.
                        if (!hasSetRunning) {
                            // A second worker leaves without changing state, so the running worker
                            // keeps the queue.
                            if (runState == ExecutorState.RUNNING) {
                                // Don't want to have two workers pulling from the queue.
                                return;
                            } else {
                                // Counted once per worker, when it claims the queue. execute
                                // compares this count to detect a worker that started meanwhile.
                                runCount++;
                                runState = ExecutorState.RUNNING;
                                hasSetRunning = true;
                            }
                        }
                        task = queue.poll();
                        if (task == null) {
                            // IDLE is set under the same lock as the empty poll. Any later execute
                            // sees IDLE and starts a new worker, so no task is left behind.
                            runState = ExecutorState.IDLE;
                            return;
                        }
                    }

                    // Remember whether we were interrupted so we can set
                    // the interrupt() bit again later.
                    interruptedDuringTask |= Thread.interrupted();

                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        Log.d(LOG_TAG, "Exception while executing runnable " + task, e);
                    }
                }
            } finally {
                // Restore the interrupt status cleared before running the tasks.
                if (interruptedDuringTask) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}

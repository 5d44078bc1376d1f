/*
 * Runs submitted tasks one after another, each starting only after the previous one has finished
 * or was cancelled before it started, whatever executor is passed. A shared reference holds the
 * tail future of the chain. Each enqueue swaps in a new tail and schedules its task as a listener
 * on the old one. A per-task RunState decides the race between starting and cancelling. Submit
 * wraps a plain Callable's result in an already-completed future and hands it to enqueue.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.base.Preconditions;

@Unstable
public final class ExecutionSequencer {

    public enum RunState {
        NOT_RUN,
        CANCELLED,
        STARTED
    }

    /**
     * Starts as an already-completed future so the first task can run at once, and getAndSet puts
     * concurrent enqueue calls into a single order.
     */
    private final AtomicReference<ListenableFuture<Object>> ref =
            new AtomicReference<>(FuturesHelper.immediate(null));

    private ExecutionSequencer() {
    }

    public static ExecutionSequencer create() {
        return new ExecutionSequencer();
    }

    public <T> ListenableFuture<T> submit(final Callable<T> callable, Executor executor) {
        Preconditions.checkNotNull(callable);
        return enqueue(
                new Loader<T>() {
                    @Override
                    public ListenableFuture<T> load() throws Exception {
                        return FuturesHelper.immediate(callable.call());
                    }

                    @Override
                    public String toString() {
                        return callable.toString();
                    }
                },
                executor);
    }

    public <T> ListenableFuture<T> enqueue(Loader<T> callable, Executor executor) {
        Preconditions.checkNotNull(callable);
        // Used to run this one task
        final AtomicReference<RunState> state = new AtomicReference<>(RunState.NOT_RUN);
        Loader<T> cancellableTask =
                new Loader<T>() {
                    @Override
                    public ListenableFuture<T> load() throws Exception {
                        // Whichever wins this compare-and-set, this load or the cancellation
                        // listener, decides the outcome: if cancellation already moved the state
                        // off NOT_RUN, the callable is never loaded and a cancelled future is
                        // returned.
                        if (!state.compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
                            return FuturesHelper.cancelled();
                        }
                        return callable.load();
                    }

                    @Override
                    public String toString() {
                        return callable.toString();
                    }
                };
        // The next submitted task waits on newTail, which is completed from the previous tail
        // once this task is done or has been cancelled before it started.
        SettableValueFuture<Object> newTail = SettableValueFuture.create();
        ListenableFuture<Object> oldTail = ref.getAndSet(newTail);

        ListenableFuture<T> newFuture =
                FuturesHelper.submitAsync(
                        cancellableTask,
                        new Executor() {
                            @Override
                            public void execute(Runnable runnable) {
                                // Defers the task until the previous tail completes, then runs it
                                // on the caller's executor.
                                oldTail.addListener(runnable, executor);
                            }
                        });
        // Callers get this wrapper, and the listener below watches both it and newFuture, so
        // either completion of the task or cancellation by the caller can release the next task.
        ListenableFuture<T> cancellableNewFuture = FuturesHelper.nonCancellationPropagating(newFuture);
        Runnable listener =
                new Runnable() {
                    @Override
                    public void run() {
                        if (newFuture.isDone()
                                || (cancellableNewFuture.isCancelled()
                                && state.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED))) {
                            // This task is finished or will never start, so the next one may run.
                            newTail.setFuture(oldTail);
                        }
                        // Otherwise the task has already started and the next one keeps waiting for it.
                    }
                };
        newFuture.addListener(listener, DirectExecutor.getInstance());
        cancellableNewFuture.addListener(listener, DirectExecutor.getInstance());
        return cancellableNewFuture;
    }
}

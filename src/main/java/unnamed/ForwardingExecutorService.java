/*
 * Every way of handing in work passes through wrapTask before reaching the delegate, whether
 * through execute, submit or the invoke methods. Callables go in directly, and Runnables go in
 * after wrapRunnable turns them into Callables and back. Collections go through wrapTasks one task
 * at a time. Shutdown and state queries bypass wrapping. All overrides are final, so a subclass
 * changes behaviour only through wrapTask.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An ExecutorService that hands every task to a delegate after wrapping it (wrapTask), e.g. to
 * carry context or logging into the worker thread. Lifecycle calls go straight to the delegate.
 */
public abstract class ForwardingExecutorService implements ExecutorService {
    /**
     * Receives every wrapped task and answers all lifecycle calls; it is not checked for null
     * here.
     */
    private final ExecutorService delegate;

    protected ForwardingExecutorService(ExecutorService delegate) {
        this.delegate = delegate;
    }

    /** Wraps one task before it is handed to the delegate. */
    protected abstract <T> Callable<T> wrapTask(Callable<T> callable);

    /**
     * Adapts command to a Callable that returns null, so that wrapTask can wrap it. It then adapts
     * the result back to a Runnable, since execute and submit(Runnable) take Runnables.
     */
    protected Runnable wrapRunnable(final Runnable command) {
        final Callable<Object> wrapped = wrapTask(new Callable<Object>() {
            @Override
            public Object call() {
                command.run();
                return null;
            }
        });
        return new Runnable() {
            @Override
            public void run() {
                try {
                    wrapped.call();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    protected <T> Callable<T> wrapCallable(Callable<T> callable) {
        return wrapTask(callable);
    }

    private <T> List<Callable<T>> wrapTasks(Collection<? extends Callable<T>> tasks) {
        // Wrapped tasks keep the collection's iteration order, so the futures from invokeAll line
        // up with the caller's tasks.
        List<Callable<T>> list = new ArrayList<>(tasks.size());
        for (Callable<T> task : tasks) {
            list.add(wrapTask(task));
        }
        return list;
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(wrapRunnable(command));
    }

    @Override
    public final <T> Future<T> submit(Callable<T> task) {
        return delegate.submit(wrapTask(task));
    }

    @Override
    public final Future<?> submit(Runnable task) {
        return delegate.submit(wrapRunnable(task));
    }

    @Override
    public final <T> Future<T> submit(Runnable task, T result) {
        // The delegate supplies result to the future; the wrapper itself still returns nothing.
        return delegate.submit(wrapRunnable(task), result);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return delegate.invokeAll(wrapTasks(tasks));
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return delegate.invokeAll(wrapTasks(tasks), timeout, unit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(wrapTasks(tasks));
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(wrapTasks(tasks), timeout, unit);
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // The returned list holds what the delegate had queued. For execute calls it therefore
        // contains the wrappers from wrapRunnable, not the caller's Runnables.
        return delegate.shutdownNow();
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }
}

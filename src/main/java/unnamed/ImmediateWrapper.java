/*
 * Adapts any ListenableFuture to ChainableFuture by delegation and holds no state beyond the
 * delegate. Completion, cancellation, results and listeners therefore all belong to the wrapped
 * future.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link ChainableFuture} that forwards every call to another future.
 */
final class ImmediateWrapper<V> extends ChainableFuture<V> {

    private final ListenableFuture<V> delegate;

    ImmediateWrapper(ListenableFuture<V> delegate) {
        // Guava's checkNotNull throws NullPointerException here, at construction, rather than on
        // first use.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling the wrapper cancels the wrapped future itself.
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public String toString() {
        // toString shows the delegate, not the wrapper.
        return delegate.toString();
    }
}

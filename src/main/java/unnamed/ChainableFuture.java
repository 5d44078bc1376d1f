/*
 * Adds fluent chaining to Guava's AbstractFuture: each method hands this future to FuturesHelper
 * and casts the returned future back to ChainableFuture. Callbacks, transforms, timeouts and
 * exception fallbacks therefore all build on the completion state that AbstractFuture keeps. The
 * nested base class pins the core Future methods as final and marks itself FutureSupport.Trusted.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;

@Beta
@GwtCompatible(
        emulated = true
)
public abstract class ChainableFuture<V> extends AbstractFuture<V> {
    /**
     * Returns the argument itself when it is already a ChainableFuture, so wrapping twice adds no
     * layer; anything else is wrapped in ImmediateWrapper.
     */
    public static <V> ChainableFuture<V> from(ListenableFuture<V> future) {
        return future instanceof ChainableFuture ? (ChainableFuture) future : new ImmediateWrapper<>(future);
    }

    public final void addCallback(ResultCallback6<? super V> callback, Executor exec) {
        FuturesHelper.addCallback(this, callback, exec);
    }

    public final <T> ChainableFuture<T> transform(Function<? super V, T> function, Executor executor) {
        // The cast holds only while FuturesHelper.transform returns a ChainableFuture; otherwise
        // the caller gets a ClassCastException.
        return (ChainableFuture)FuturesHelper.transform(this, function, executor);
    }

    public final <T> ChainableFuture<T> transformAsync(AsyncFunction<? super V, T> function, Executor executor) {
        return (ChainableFuture)FuturesHelper.transformAsync(this, function, executor);
    }

    @GwtIncompatible
    public final ChainableFuture<V> withTimeout(long timeout, TimeUnit unit, ScheduledExecutorService scheduledExecutor) {
        // Excluded from GWT builds because it needs a ScheduledExecutorService.
        return (ChainableFuture)FuturesHelper.withTimeout(this, timeout, unit, scheduledExecutor);
    }

    @PartialAvailability.Incompatible("AVAILABLE but requires exceptionType to be Throwable.class")
    public final <X extends Throwable> ChainableFuture<V> catching(Class<X> exceptionType, Function<? super X, ? extends V> fallback, Executor executor) {
        return (ChainableFuture)FuturesHelper.catching(this, exceptionType, fallback, executor);
    }

    @PartialAvailability.Incompatible("AVAILABLE but requires exceptionType to be Throwable.class")
    public final <X extends Throwable> ChainableFuture<V> catchingAsync(Class<X> exceptionType, AsyncFunction<? super X, ? extends V> fallback, Executor executor) {
        return (ChainableFuture)FuturesHelper.catchingAsync(this, exceptionType, fallback, executor);
    }

    /**
     * Every override just calls AbstractFuture, but being final keeps subclasses from changing
     * get, cancel or listener behaviour that Trusted futures rely on.
     */
    public abstract static class ChainableFutureBase<V> extends ChainableFuture<V> implements FutureSupport.Trusted<V> {
        @Override
        @CanIgnoreReturnValue
        public final V get() throws InterruptedException, ExecutionException {
            return super.get();
        }

        @Override
        @CanIgnoreReturnValue
        public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return super.get(timeout, unit);
        }

        @Override
        public final boolean isDone() {
            return super.isDone();
        }

        @Override
        public final boolean isCancelled() {
            return super.isCancelled();
        }

        @Override
        public final void addListener(Runnable listener, Executor executor) {
            super.addListener(listener, executor);
        }

        @Override
        @CanIgnoreReturnValue
        public final boolean cancel(boolean mayInterruptIfRunning) {
            return super.cancel(mayInterruptIfRunning);
        }
    }
}

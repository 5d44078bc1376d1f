/*
 * Thin static wrappers over Guava's Futures, each forwarding its arguments unchanged. Two of them
 * adapt this package's Loader and ResultCallback6 to Guava's AsyncCallable and FutureCallback. No
 * state is kept between calls.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Future operations used by the chaining and sequencing classes, done by guava's {@link Futures};
 * this class takes the callback and task types of this package.
 */
public final class FuturesHelper {

    /**
     * Private so the class only serves its static methods.
     */
    private FuturesHelper() {
    }

    /** A future that is already done with the given value. */
    public static <V> ListenableFuture<V> immediate(V value) {
        return Futures.immediateFuture(value);
    }

    /** A future that is already cancelled. */
    public static <V> ListenableFuture<V> cancelled() {
        return Futures.immediateCancelledFuture();
    }

    /** Runs the loader on the executor; the result follows the future the loader returns. */
    public static <V> ListenableFuture<V> submitAsync(final Loader<V> loader, Executor executor) {
        // The anonymous AsyncCallable calls loader.load() on the executor; if load() throws, Guava
        // fails the returned future with that exception, otherwise the result mirrors the future
        // load() returns.
        return Futures.submitAsync(new AsyncCallable<V>() {
            @Override
            public ListenableFuture<V> call() throws Exception {
                return loader.load();
            }

            // toString is forwarded so Guava's description of the pending future names the loader
            // rather than an anonymous class.
            @Override
            public String toString() {
                return loader.toString();
            }
        }, executor);
    }

    /** A future with the result of the given one, whose cancellation does not cancel the given one. */
    public static <V> ListenableFuture<V> nonCancellationPropagating(ListenableFuture<V> future) {
        return Futures.nonCancellationPropagating(future);
    }

    /** Calls the callback on the executor once the future is done. */
    public static <V> void addCallback(ListenableFuture<V> future, final ResultCallback6<? super V> callback, Executor executor) {
        // Each outcome goes straight to the matching ResultCallback6 method; a cancelled future
        // arrives as onFailure with a CancellationException.
        Futures.addCallback(future, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        }, executor);
    }

    /**
     * Applies function to the input's value on executor once the input succeeds; a failed input
     * fails the result with the same cause and function is not called.
     */
    public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> input, Function<? super I, ? extends O> function, Executor executor) {
        return Futures.transform(input, function, executor);
    }

    /**
     * Like transform, but function returns a future, and the result completes when that future
     * does.
     */
    public static <I, O> ListenableFuture<O> transformAsync(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }

    /**
     * Guava fails the result with a TimeoutException and cancels future if it is not done within
     * time.
     */
    public static <V> ListenableFuture<V> withTimeout(ListenableFuture<V> future, long time, TimeUnit unit, ScheduledExecutorService scheduledExecutor) {
        return Futures.withTimeout(future, time, unit, scheduledExecutor);
    }

    /**
     * Only a failure whose cause is an instance of exceptionType is replaced by fallback's value;
     * other failures pass through.
     */
    public static <V, X extends Throwable> ListenableFuture<V> catching(ListenableFuture<? extends V> input, Class<X> exceptionType, Function<? super X, ? extends V> fallback, Executor executor) {
        return Futures.catching(input, exceptionType, fallback, executor);
    }

    /**
     * The asynchronous form: fallback returns a future whose outcome becomes the result.
     */
    public static <V, X extends Throwable> ListenableFuture<V> catchingAsync(ListenableFuture<? extends V> input, Class<X> exceptionType, AsyncFunction<? super X, ? extends V> fallback, Executor executor) {
        return Futures.catchingAsync(input, exceptionType, fallback, executor);
    }
}

package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.annotations.Beta;

/**
 * Imposes a timeout on blocking execution; on timeout, {@link TimeoutException} is thrown.
 */
@Unstable
@Beta
public interface TimedExecutor {

    /**
     * Behaves like {@link #callWithTimeout(Callable, long, TimeUnit)}, but with no return
     * value.
     */
    void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException;

    /**
     * Invokes {@code callable}, and blocks until either it completes or the timeout expires.
     */
    @CanIgnoreReturnValue
    <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException, ExecutionException;

    /**
     * Like callWithTimeout, but an interruption of the waiting thread surfaces to the caller as
     * InterruptedException.
     */
    @CanIgnoreReturnValue
    <T> T callInterruptibly(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException, InterruptedException, ExecutionException;

    /**
     * The Runnable form of callInterruptibly. It has no result, so ExecutionException is not
     * declared.
     */
    void runInterruptibly(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException, InterruptedException;


    <T> T wrapWithTimeout(
            T instance, Class<T> interfaceType, long timeoutDuration, TimeUnit timeoutUnit);
}

/*
 * Extends ScheduledExecutorService with listenable futures, narrowing each scheduling method's
 * return type.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableScheduledFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.google.common.annotations.Beta;

/**
 * A {@link ScheduledExecutorService} whose scheduling methods return
 * {@link ListenableScheduledFuture} instances.
 */
@Beta
public interface ListenableScheduledExecutorService
        extends ScheduledExecutorService, ListenableExecutorService {
    /**
     * Same contract as the inherited method; only the return type is narrowed to
     * ListenableScheduledFuture.
     */
    @Override
    ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit);

    @Override
    <V extends Object> ListenableScheduledFuture<V> schedule(Callable<V> callable, long delay,
                                                             TimeUnit unit);

    @Override
    ListenableScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay,
                                                     long period, TimeUnit unit);

    @Override
    ListenableScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay,
                                                        long delay, TimeUnit unit);
}

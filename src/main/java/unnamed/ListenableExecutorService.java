/*
 * Narrows ExecutorService so that each submit overload returns a Guava ListenableFuture, letting
 * callers attach completion listeners instead of blocking on get. The two invokeAll overloads keep
 * their inherited signatures and still return plain Futures.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public interface ListenableExecutorService extends ExecutorService {
    com.google.common.util.concurrent.ListenableFuture<?> submit(Runnable task);

    <T> com.google.common.util.concurrent.ListenableFuture<T> submit(Runnable task, T result);

    <T> com.google.common.util.concurrent.ListenableFuture<T> submit(Callable<T> task);

    @Override
    <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException;

    @Override
    <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException;
}

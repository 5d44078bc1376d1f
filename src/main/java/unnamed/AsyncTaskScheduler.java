/*
 * Runs BackgroundTask jobs on an Executor and keeps every submitted task so they can be cancelled
 * together. Without an argument the scheduler uses the shared cached thread pool; otherwise it
 * uses the executor passed in. submit hands what getTask returns to the executor and then records
 * the task in a copy-on-write list, so cancelAll can iterate while other threads keep submitting.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncTaskScheduler {
    private Executor executor;


    /**
     * Names each new pool thread with a counter starting at 1, so threads read "AsyncTaskScheduler
     * Thread#1", "#2" and so on.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            //设置子线程的名字
            return new Thread(runnable, "AsyncTaskScheduler  Thread#" + threadCounter.getAndIncrement());
        }

    };

    /**
     * Shared by every scheduler built with the no-argument constructor; a cached pool reuses idle
     * threads and creates new ones on demand.
     */
    public static final Executor defaultExecutor = Executors.newCachedThreadPool(threadFactory);


    private final CopyOnWriteArrayList<BackgroundTask> tasks = new CopyOnWriteArrayList<>();

    public AsyncTaskScheduler() {
        executor = defaultExecutor;
    }

    public AsyncTaskScheduler(Executor executor) {
        this.executor = executor;
    }

    /**
     * 取消所有任务
     */
    public void cancelAll(boolean mayInterruptIfRunning) {
        for (BackgroundTask task : tasks) {
            cancelTask(task, mayInterruptIfRunning);
        }
        // Cancelled tasks are dropped from the list, so a later cancelAll does not touch them
        // again.
        tasks.clear();
    }

    /**
     * 取消指定任务
     */
    public boolean cancelTask(BackgroundTask task, boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    /**
     * 将任务加入线程池
     */
    public AsyncTaskScheduler submit(@NonNull BackgroundTask task) {
        // The task starts running before it is added to the list.
        executor.execute(task.getTask());
        tasks.add(task);
        return this;
    }

}

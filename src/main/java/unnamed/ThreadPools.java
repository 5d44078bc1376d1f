/*
 * Builds ThreadPoolExecutors sized from the processor count, and shares one executor that posts
 * work to the Android main thread. Each newThreadPool call creates a separate pool with an
 * unbounded queue and core-thread timeout switched on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final public class ThreadPools {
    private static final ThreadPools INSTANCE = new ThreadPools();

    private final Executor mainThreadExecutor;
    /**
     * Read once, when the class loads.
     */
    private final static int            CPU_COUNT = Runtime.getRuntime()
            .availableProcessors();
    /**
     * On a 4-core device the core size is 5 and the maximum is 9. With the unbounded
     * LinkedBlockingQueue used below, the pool never grows past the core size, and extra tasks
     * wait in the queue instead.
     */
    public final static int           CORE_POOL_SIZE  = CPU_COUNT + 1;
    public final static int           MAX_POOL_SIZE   = CPU_COUNT * 2 + 1;
    /**
     * With core-thread timeout on, every idle thread, core ones included, ends after 1 second.
     */
    public final static long          KEEP_ALIVE_SECONDS = 1;

    private ThreadPools() {
        mainThreadExecutor = new MainThreadExecutor();
    }
    @SuppressLint("NewApi")
    public static void allowCoreThreadTimeOut(ThreadPoolExecutor executor, boolean value) {
        // Below this API level the call is skipped and core threads stay alive when idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    public static ExecutorService newThreadPool() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        ThreadPools.allowCoreThreadTimeOut(executor, true);
        return executor;
    }
    public static ExecutorService newThreadPool(ThreadFactory threadFactory) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        ThreadPools.allowCoreThreadTimeOut(executor, true);
        return executor;
    }
    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }
    public static class MainThreadExecutor implements Executor {

        private MainThreadExecutor() {
            // Hide the constructor.
        }

        @Override
        public void execute(Runnable runnable) {
            // A new Handler on the main looper is made for each call, and posted runnables run in
            // post order on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

}

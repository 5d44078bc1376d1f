/*
 * Holds two process-wide executors that share one thread factory: a fixed-size pool with an
 * unbounded queue, and a cached pool. The fixed pool's size is derived from the processor count,
 * and its threads, core ones included, exit after five idle seconds. The factory names every
 * thread it makes with a shared prefix and a running number, and forces it to be non-daemon with
 * normal priority.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DispatcherPool {

    /**
     * 处理器个数
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Processor count minus one, clamped to 2..5. For example, 8 CPUs give min(7,5)=5, and 2 CPUs
     * give min(1,5)=1, then max(2,1)=2.
     */
    public static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5));

    private static final int CORE_POOL_SIZE = POOL_SIZE;
    private static final int THREAD_PRIORITY = Thread.NORM_PRIORITY;

    /**
     * 任务缓冲队列
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    /**
     * 线程工厂
     */
    private static final DispatcherThreadFactory threadFactory = new DispatcherThreadFactory();

    /**
     * 任务拒绝处理
     */
    private static final RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
        // Each rejected task is handed to a newly created cached pool instead of being dropped.
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            //handle the reject task. for example,execute in another thread executor
            Executors.newCachedThreadPool().execute(r);
        }
    };

    private static ThreadPoolExecutor dispatcherExecutor =
            new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 5, TimeUnit.SECONDS, taskQueue, threadFactory, rejectedHandler);

    static {
        // Lets core threads time out as well, so an idle pool keeps no threads alive.
        dispatcherExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Built with the same factory instance, so its threads continue the fixed pool's numbered name
     * sequence.
     */
    private static ExecutorService cachedExecutor = Executors.newCachedThreadPool(threadFactory);


    /**
     * 获取实例
     *
     * @return 线程池
     */
    public static ThreadPoolExecutor getDispatcher() {
        return dispatcherExecutor;
    }

    public static ExecutorService getCachedExecutor() {
        return cachedExecutor;
    }

    /**
     * 静态的ThreadFactory
     */
    public static class DispatcherThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        public DispatcherThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "TaskDispatcherPool-" + poolNumber.getAndIncrement() + "-Thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the choice to the platform. A new thread inherits daemon
            // status and priority from the thread that creates it, which is why both are reset
            // below.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != THREAD_PRIORITY) {
                t.setPriority(THREAD_PRIORITY);
            }
            return t;
        }
    }

}

/*
 * Lazily created, process-wide executors: fixed-size small (2), medium (3) and large (5) pools, a
 * CPU pool sized from the processor count, and single-thread pools looked up by name. Each getter
 * creates its pool once under its own lock and returns that same instance afterwards. A
 * ManagedPool only stores its sizes until the first execute or executeOrRunInCaller call builds
 * its ThreadPoolExecutor, and it builds a new one whenever the current executor has been shut
 * down, so a pool can be used again after shutdownNow.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    public static final String defaultSinglePoolName = "DEFAULT_SINGLE_POOL_NAME";
    private static ManagedPool mediumPool;
    private static Object mediumLock = new Object();
    private static ManagedPool largePool;
    private static Object largeLock = new Object();
    private static ManagedPool cpuPool;
    private static Object cpuLock = new Object();
    private static ManagedPool smallPool;
    private static Object smallLock = new Object();
    private static Map<String, ManagedPool> namedPools = new HashMap<>();
    private static Object namedLock = new Object();

    public static ManagedPool getMediumPool() {
        synchronized (mediumLock) {
            if (mediumPool == null) {
                mediumPool = new ManagedPool(3, 3, 5);
            }
            return mediumPool;
        }
    }

    public static ManagedPool getLargePool() {
        synchronized (largeLock) {
            if (largePool == null) {
                largePool = new ManagedPool(5, 5, 5);
            }
            return largePool;
        }
    }

    public static ManagedPool getCpuPool() {
        synchronized (cpuLock) {
            if (cpuPool == null) {
                int cpuCount = Runtime.getRuntime().availableProcessors();
                AppLogger.log("MSGRECEIVERTEST", "cpuCount= " + cpuCount);
                // Leaves one processor free, capped at 4 and floored at 2: 8 processors give
                // min(7, 4) = 4 threads, and 2 processors give min(1, 4) = 1, raised to 2.
                int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
                AppLogger.log("MSGRECEIVERTEST", "corePoolSize= " + corePoolSize);
                cpuPool = new ManagedPool(corePoolSize, corePoolSize, 0);
            }
            return cpuPool;
        }
    }

    public static ManagedPool getSmallPool() {
        synchronized (smallLock) {
            if (smallPool == null) {
                smallPool = new ManagedPool(2, 2, 5);
            }
            return smallPool;
        }
    }

    public static ManagedPool getSinglePool() {
        return getNamedPool(defaultSinglePoolName);
    }

    /**
     * Each distinct name gets its own one-thread pool, so tasks sent under the same name run one
     * at a time in submission order; the map gains an entry for every new name.
     */
    public static ManagedPool getNamedPool(String poolName) {
        synchronized (namedLock) {
            ManagedPool pool = namedPools.get(poolName);
            if (pool == null){
                pool = new ManagedPool(1,1 , 5);
                namedPools.put(poolName, pool);
            }
            return pool;
        }
    }

    public static class ManagedPool {
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        private ManagedPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable r) {
            if (r == null) {
                return;
            }
            // Whichever of execute or executeOrRunInCaller runs first fixes the executor's
            // rejection policy and keep-alive unit. Here keepAliveTime is read as milliseconds and
            // AbortPolicy applies. Because the queue is unbounded, the thread count stays at the
            // core size and extra tasks wait in the queue.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }

            executor.execute(r);
        }

        public synchronized void executeOrRunInCaller(Runnable r) {
            if (r == null) {
                return;
            }
            // Here keepAliveTime is read as seconds, and a rejected task runs on the calling
            // thread. An executor that execute has already built keeps its own settings.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                        TimeUnit.SECONDS, new LinkedBlockingQueue(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
            }

            executor.execute(r);
        }

        public synchronized void shutdownNow() {
            // Interrupts running tasks and drops queued ones; the next execute call then builds a
            // fresh executor.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }

        public void forceShutdown() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }

        public synchronized boolean hasTask(Runnable r) {
            // A shut-down executor that is no longer terminating has terminated, so it reports no
            // tasks. Otherwise only queued tasks are searched, not running ones, matched by equals
            // on the Runnable.
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return false;
            }
            return executor.getQueue().contains(r);
        }

        public synchronized void removeTask(Runnable r) {
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return;
            }
            // Removes the task only if it is still queued; a task already running is unaffected.
            executor.getQueue().remove(r);
        }
    }
}

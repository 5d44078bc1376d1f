/*
 * Runs start-up work through one process-wide instance. Tasks are queued with the application
 * context attached. start() takes the queue, sorts it by dependency and hands each task to a
 * TaskRunner: main-thread tasks run inline, the others run on a fixed pool. The finished set
 * outlives batches, so a task object that already ran is skipped if queued again. Call init()
 * before addTask, because tasks added earlier keep whatever context they had.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs batches of start-up tasks: {@link #addTask} collects a batch, {@link #start} orders it by
 * dependency, runs the main-thread tasks in turn and the others on a worker pool, and returns once
 * the whole batch has finished (a worker task is waited for at most ten seconds).
 */
public class StartupTaskManager {

    private static final long WAIT_SECONDS = 10;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile StartupTaskManager instance;
    private static Context appContext;

    private final List<BaseTask> pending = new ArrayList<>();
    /**
     * Shared by every start() call, and synchronised because two batches may be started from
     * different threads.
     */
    private final Set<BaseTask> finished = java.util.Collections.synchronizedSet(new HashSet<BaseTask>());
    /**
     * At least two threads: for example 8 on an eight-core device and 2 on a single-core one.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static void init(Context context) {
        // Only the application context is kept, so this static field never holds an activity.
        appContext = context.getApplicationContext();
    }

    public static StartupTaskManager getInstance() {
        if (instance == null) {
            synchronized (StartupTaskManager.class) {
                if (instance == null) {
                    instance = new StartupTaskManager();
                }
            }
        }
        return instance;
    }

    public synchronized StartupTaskManager addTask(BaseTask task) {
        if (task != null) {
            if (appContext != null) {
                task.context = appContext;
            }
            pending.add(task);
        }
        return this;
    }

    public void start() {
        List<BaseTask> batch;
        synchronized (this) {
            // The queue is copied and cleared under the lock, so tasks added while the batch runs
            // go into the next batch.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        if (batch.isEmpty()) {
            return;
        }
        List<BaseTask> ordered = TaskScheduler.sortByDependency(batch, new ArrayList<Class<? extends BaseTask>>());
        List<Future<?>> running = new ArrayList<>();
        // Main-thread tasks run here in order and block the loop, while pooled tasks are only
        // submitted. A later main-thread task can therefore start before an earlier pooled one has
        // finished.
        for (BaseTask task : ordered) {
            // Each task of the batch runs once.
            if (!batch.contains(task) || !finished.add(task)) {
                continue;
            }
            if (task.isMainThreadOnly()) {
                new TaskRunner(task).run();
            } else {
                running.add(executor.submit(new TaskRunner(task)));
            }
        }
        for (Future<?> future : running) {
            try {
                // Each future gets its own ten-second limit, so the total wait can exceed ten
                // seconds. A timeout or a task failure is logged and the remaining futures are
                // still awaited, while a timed-out task keeps running.
                future.get(WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (Exception e) {
                TaskLogger.log("waiting for a start-up task: " + e);
            }
        }
    }
}

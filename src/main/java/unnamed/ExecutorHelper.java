/*
 * One process-wide thread pool, built once in the static initializer. execute submits runnables to
 * it, and executeTask runs an AsyncTask on it where the platform allows.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {

    // 核心线程数为CPU数，最大线程数为CPU数*2+1，空闲线程存活20秒
    private static ExecutorService executor;

    static {
        int cpuNum = Runtime.getRuntime().availableProcessors();
        // SynchronousQueue holds no tasks, so a submit is rejected once all cpuNum*2+1 threads are
        // busy; for example, 4 CPUs give 4 core threads and a maximum of 9.
        executor = new ThreadPoolExecutor(cpuNum, cpuNum * 2 + 1, 20, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    // 在线程池中运行线程
    public static void execute(Runnable runnable) {
        // A rejected runnable is run on a new thread of its own instead of the pool.
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            new Thread(runnable).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 针对不同系统版本执行异步任务
    public static <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        // Before Honeycomb, task.execute runs on AsyncTask's own default executor instead of this
        // pool.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(executor, params);
        } else {
            task.execute(params);
        }
    }

}

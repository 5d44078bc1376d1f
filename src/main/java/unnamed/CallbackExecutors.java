/*
 * create() wraps a main-looper Handler as an Executor, so both getExecutor() and execute() post
 * their work to the main thread's queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs the callbacks of HTTP requests on the main thread.
 */
public class CallbackExecutors {

    private final Executor executor;

    private CallbackExecutors(Executor executor) {
        this.executor = executor;
    }

    public static CallbackExecutors create() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new CallbackExecutors(new Executor() {
            @Override
            public void execute(Runnable command) {
                // Always queued, never run inline, even when called from the main thread.
                handler.post(command);
            }
        });
    }

    public Executor getExecutor() {
        return executor;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

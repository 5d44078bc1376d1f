/*
 * Runs doInBackground on a newly started thread through a FutureTask and hands results and
 * progress to the main thread through one shared handler. Each message is tagged with the task it
 * belongs to. The cancelled flag is checked before posting progress, before posting the result,
 * and on the main thread when choosing between onPostExecute and onCancelled. The future is built
 * in the constructor, so execute is the only call needed to start work.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

public abstract class BackgroundTask<Progress, Result> {
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    /**
     * Shared by all tasks and bound to the main looper, so every callback it dispatches runs on
     * the main thread.
     */
    private static final Handler handler = new MainThreadHandler();
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private FutureTask<Result> worker;

    public static class MainThreadHandler extends Handler {
        public MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // Both posting paths wrap the payload in a TaskMessage, so this cast holds for codes 1
            // and 2; any other code is ignored.
            TaskMessage result = (TaskMessage) message.obj;
            int what = message.what;
            if (what != MESSAGE_POST_RESULT) {
                if (what == MESSAGE_POST_PROGRESS) {
                    result.task.onProgressUpdate(result.data);
                }
            } else {
                BackgroundTask.finishFromHandler(result.task, result.data);
            }
        }
    }

    public static void finishFromHandler(BackgroundTask backgroundTask, Object result) {
        backgroundTask.finish(result);
    }

    public BackgroundTask() {
        Callable<Result> local = new Callable<Result>() {
            @Override // java.util.concurrent.Callable
            public Result call() throws Exception {
                Binder.flushPendingCommands();
                return BackgroundTask.this.doInBackground();
            }
        };
        this.worker = new FutureTask<Result>(local) {
            @Override // java.util.concurrent.FutureTask
            public void done() {
                // done runs on whichever thread completed the future: the worker after
                // doInBackground returns, or the caller of cancel. get does not block because the
                // future is already done. It throws if doInBackground threw or the task was
                // cancelled, and onFailure then gets that exception on the same thread.
                super.done();
                try {
                    BackgroundTask.postResultFromTask(BackgroundTask.this, get());
                } catch (Exception exc) {
                    BackgroundTask.this.onFailure(exc);
                }
            }
        };
    }

    public FutureTask<Result> getTask() {
        return this.worker;
    }

    public void execute() {
        // Each call starts a new thread, but a FutureTask runs its callable at most once, so only
        // the first call does work.
        new Thread(this.worker).start();
    }

    @WorkerThread
    public abstract Result doInBackground();

    @MainThread
    public void onCancelled(Result result) {
    }

    @MainThread
    public void onPostExecute(Result result) {
    }

    @WorkerThread
    public void onFailure(Exception exc) {
    }

    @MainThread
    public void onProgressUpdate(Progress progress) {
    }

    @WorkerThread
    public final void publishProgress(Progress progress) {
        if (!isCancelled()) {
            handler.obtainMessage(MESSAGE_POST_PROGRESS, new TaskMessage<>(this, progress)).sendToTarget();
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled, so a done that runs after this point
        // posts no result.
        this.cancelled.set(true);
        return this.worker.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return this.cancelled.get();
    }

    private void postResult(Result result) {
        // A cancelled task posts nothing, so neither onPostExecute nor onCancelled is called for
        // it.
        if (!this.cancelled.get()) {
            handler.obtainMessage(MESSAGE_POST_RESULT, new TaskMessage<>(this, result)).sendToTarget();
        }
    }

    private void finish(Result result) {
        // True only if cancel ran after the result was posted but before the main thread handled
        // it.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    public static void postResultFromTask(BackgroundTask task, Object result) {
        task.postResult(result);
    }

    public static class TaskMessage<Data> {
        public final Data data;
        public final BackgroundTask task;

        public TaskMessage(BackgroundTask backgroundTask, Data data) {
            this.task = backgroundTask;
            this.data = data;
        }
    }
}

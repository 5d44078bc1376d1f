// Stand-in for Huawei hmf tasks (com.huawei.hmf:tasks, not served): call runs work on a
// background thread; allOf completes, with the given tasks, once every one of them has
// completed, whether it succeeded or not.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Tasks {
    private static final ExecutorService worker = Executors.newCachedThreadPool();

    public static <TResult> Task<TResult> call(final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(callable.call());
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    public static Task<List<Task<?>>> allOf(Collection<? extends Task<?>> tasks) {
        final TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        final List<Task<?>> list = new ArrayList<Task<?>>(tasks);
        if (list.isEmpty()) {
            source.setResult(list);
            return source.getTask();
        }
        final AtomicInteger remaining = new AtomicInteger(list.size());
        for (Task<?> t : list) {
            addDone(t, new Runnable() {
                @Override
                public void run() {
                    if (remaining.decrementAndGet() == 0) {
                        source.setResult(list);
                    }
                }
            });
        }
        return source.getTask();
    }

    private static <T> void addDone(Task<T> task, final Runnable done) {
        task.addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(Task<T> t) {
                done.run();
            }
        });
    }
}

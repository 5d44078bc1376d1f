package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Executor and thread helpers for the services: threads named from a supplier.
 */
public final class ExecutorUtils {

    private ExecutorUtils() {
    }

    /**
     * Runs each command on the given executor with the worker thread renamed to the supplier's
     * current value while the command runs; the old name comes back afterwards.
     */
    public static Executor namedExecutor(final Executor executor, final ValueSupplier<String> nameSupplier) {
        // The wrapper submits a new Runnable to the given executor for every command and keeps no
        // state of its own.
        return new Executor() {
            @Override
            public void execute(final Runnable command) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Thread currentThread = Thread.currentThread();
                        String oldName = currentThread.getName();
                        // The supplier is read once per task, so a changed name applies from the
                        // next command on. If the rename is refused, the old name is not written
                        // back.
                        boolean restoreName = trySetName(nameSupplier.get(), currentThread);
                        try {
                            command.run();
                        } finally {
                            // This sits in finally, so the name is restored even when the command
                            // throws. A pooled worker thread therefore never keeps one task's name
                            // into later tasks.
                            if (restoreName) {
                                trySetName(oldName, currentThread);
                            }
                        }
                    }
                });
            }
        };
    }

    /** A new, not yet started platform thread with the given name. */
    public static Thread newThread(String name, Runnable runnable) {
        // Guava's platform thread factory creates the thread. If the rename is refused, the thread
        // keeps the factory's default name.
        Thread result = MoreExecutors.platformThreadFactory().newThread(runnable);
        trySetName(name, result);
        return result;
    }

    /**
     * Returns whether the rename took effect. A SecurityException from the thread's access check
     * gives false instead of propagating.
     */
    private static boolean trySetName(String threadName, Thread currentThread) {
        try {
            currentThread.setName(threadName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}

/*
 * Describes a unit of startup work: its body, priority, dependencies, executor, threading mode and
 * whether it is enabled.
 */
package unnamed;

import androidx.annotation.IntRange;

import java.util.List;
import java.util.concurrent.Executor;

public interface StartupTask {


    void run();


    /**
     * Implementations must return a value from -2 to 19 inclusive.
     */
    @IntRange(from = -2L, to = 19L)
    int priority();

    boolean isEagerInit();

    List<Class<? extends BaseTask>> getDependencies();

    Executor getExecutor();

    boolean isAsync();

    boolean isEnabled();

    void onDependencyChanged(TaskCallback onDependencyChanged);

    public Runnable getRunnable();

    boolean isWaitOnMainThread();
}

/*
 * Reports a Bolts task's error as unobserved when this object is finalized, unless clearTask was
 * called first. The report goes to Task's global handler, and only if one is set.
 */
package unnamed;

import bolts.Task;

import bolts.UnobservedTaskException;

public class UnobservedErrorNotifier {
    private Task<?> task;

    public UnobservedErrorNotifier(Task<?> task) {
        this.task = task;
    }

    public void clearTask() {
        this.task = null;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            Task<?> task = this.task;
            if(task != null) {
                Task.UnobservedExceptionHandler ueh = Task.getUnobservedExceptionHandler();
                if(ueh != null) {
                    ueh.unobservedException(task, new UnobservedTaskException(task.getError()));
                }
            }
        } finally {
            // Running super.finalize in finally means a throwing handler cannot skip it.
            super.finalize();
        }
    }
}

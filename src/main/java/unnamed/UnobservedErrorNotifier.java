package unnamed;

import bolts.UnobservedTaskException;

public class UnobservedErrorNotifier {
    private Task2<?> task;

    public UnobservedErrorNotifier(Task2<?> task) {
        this.task = task;
    }

    public void clearTask() {
        this.task = null;
    }

    /**
     * If clearTask was never called, the task's error is reported to the global handler when this
     * object is collected.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            Task2<?> task = this.task;
            if(task != null) {
                Task2.UnobservedExceptionHandler ueh = Task2.getUnobservedExceptionHandler();
                if(ueh != null) {
                    ueh.onUnobservedException(task, new UnobservedTaskException(task.getError()));
                }
            }
        } finally {
            // Runs in finally so the superclass finalizer still runs when the handler throws.
            super.finalize();
        }
    }
}

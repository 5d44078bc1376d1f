/*
 * Lets a subclass be a Guava Service by writing only doStart and doStop. All Service calls go to a
 * private AbstractService, InnerService. When that service starts or stops, it runs the subclass's
 * method on the executor from getExecutor, wrapped by ExecutorUtils.namedExecutor with the name
 * supplier, and then reports success or failure back to the AbstractService state machine. The
 * current state is kept only in the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractService;
import com.google.common.util.concurrent.Service;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.annotations.Beta;

@Beta
@Unstable
public abstract class DelegatingService implements Service {
    /**
     * Supplies the name and current state, such as "MyService STARTING", each time it is read.
     * Threads and named executors therefore see the state at that moment.
     */
    private final ValueSupplier<String> nameSupplier = new NameSupplier();

    /**
     * Owns all lifecycle state. Every public Service method reads or changes this object.
     */
    private final Service delegate = new InnerService();

    public final class NameSupplier implements ValueSupplier<String> {
        private NameSupplier() {}

        @Override
        public String get() {
            return getName() + " " + state();
        }
    }

    /**
     * Its constructor is private, so only the enclosing class creates one, in the delegate field.
     */
    public final class InnerService extends AbstractService {
        private InnerService() {}

        // Runs doStart() on the executor, then reports the service as started.
        @Override
        public final void doStart() {
            // A Throwable from doStart or from notifyStarted() goes to notifyFailed. It is reached only if
            // doStart returns normally.
            ExecutorUtils.namedExecutor(DelegatingService.this.getExecutor(), nameSupplier).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        DelegatingService.this.doStart();
                        notifyStarted();
                    } catch (Throwable t) {
                        notifyFailed(t);
                    }
                }
            });
        }

        // Runs doStop() on the executor, then reports the service as stopped.
        @Override
        public final void doStop() {
            // A Throwable from doStop or from notifyStopped() goes to notifyFailed. It is reached only if
            // doStop returns normally.
            ExecutorUtils.namedExecutor(DelegatingService.this.getExecutor(), nameSupplier).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        DelegatingService.this.doStop();
                        notifyStopped();
                    } catch (Throwable t) {
                        notifyFailed(t);
                    }
                }
            });
        }

        /**
         * Forwards to the outer toString, so Guava messages about the delegate show the subclass
         * name and state.
         */
        @Override
        public String toString() {
            return DelegatingService.this.toString();
        }
    }

    /**
     * Called on an executor thread while the state is STARTING. Throwing moves the service to
     * FAILED with that cause.
     */
    public abstract void doStart() throws Exception;

    /**
     * Called on an executor thread while the state is STOPPING. Throwing moves the service to
     * FAILED.
     */
    public abstract void doStop() throws Exception;

    /**
     * By default each command gets a new thread, named from nameSupplier when it is executed.
     * Override to run on a shared executor instead.
     */
    public Executor getExecutor() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                ExecutorUtils.newThread(nameSupplier.get(), command).start();
            }
        };
    }

    /**
     * Used in thread names and toString. It defaults to the runtime class's simple name.
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        // For example "MyService [RUNNING]".
        return getName() + " [" + state() + "]";
    }

    // The Service methods below all forward to the internal delegate.

    @Override
    public final boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public final State state() {
        return delegate.state();
    }

    @Override
    public final void addListener(Listener listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @CanIgnoreReturnValue
    @Override
    public final Service startAsync() {
        // Returns this outer object, not the delegate, so chained calls stay on the subclass.
        delegate.startAsync();
        return this;
    }

    @CanIgnoreReturnValue
    @Override
    public final Service stopAsync() {
        delegate.stopAsync();
        return this;
    }

    @Override
    public final void awaitRunning() {
        delegate.awaitRunning();
    }

    @Override
    public final void awaitRunning(long timeout, TimeUnit unit) throws TimeoutException {
        delegate.awaitRunning(timeout, unit);
    }

    @Override
    public final void awaitTerminated() {
        delegate.awaitTerminated();
    }

    @Override
    public final void awaitTerminated(long timeout, TimeUnit unit) throws TimeoutException {
        delegate.awaitTerminated(timeout, unit);
    }

    @Override
    public final Throwable failureCause() {
        return delegate.failureCause();
    }
}

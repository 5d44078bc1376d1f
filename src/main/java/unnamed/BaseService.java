package unnamed;

import com.google.common.util.concurrent.Service;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.base.Preconditions;

// 通用的服务类
@Unstable
@NonPortable
public abstract class BaseService implements Service {
    /**
     * Used only to log a shutDown failure after a failed iteration, so the iteration's own error
     * stays the reported failure cause.
     */
    private static final Logger logger = Logger.getLogger(BaseService.class.getName());
    /**
     * Every Service method below forwards here, so state, listeners and the lifecycle hooks are
     * all driven by this one delegate per instance.
     */
    private final AbstractService delegate = new ServiceDelegate();

    /**
     * Start the service. Does nothing by default.
     *
     * @throws Exception if startup fails.
     */
    public void startUp() throws Exception {
    }

    /**
     * Perform a single iteration of the service's logic.
     *
     * @throws Exception if the service fails to complete the current iteration.
     */
    public abstract void runOneIteration() throws Exception;

    /**
     * Returns the {@link ScheduledExecutorService} that runs the {@link #startUp}, {@link #runOneIteration} and
     * {@link #shutDown} methods. By default, returns a new single threaded executor that names threads according to
     * {@link #getName()}; a service listener shuts it down once the service fails or stops.
     */
    public ScheduledExecutorService createExecutorService() {
        // names each thread after the service
        class NamedThreadFactory implements ThreadFactory {
            @Override
            public Thread newThread(Runnable runnable) {
                // Each thread the default executor creates is named after getName(), so startUp,
                // iterations and shutDown run on threads named after the service.
                return ThreadUtil2.newThread(getName(), runnable);
            }
        }

        // With a single thread, startUp, every iteration and shutDown run one at a time, in the
        // order they were submitted.
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory());
        // The direct executor runs the shutdown on the thread that reports the transition. An
        // override of this method must do its own executor cleanup.
        addListener(new Listener() {
            @Override
            public void failed(State from, Throwable failure) {
                // shutdown() lets work already queued finish but accepts no new tasks, so no
                // further iteration can start after a failure.
                executor.shutdown();
            }

            @Override
            public void terminated(State from) {
                // This callback also shuts the executor down, in the same way as failed.
                executor.shutdown();
            }
        }, ThreadUtil2.directExecutor());
        return executor;
    }

    /**
     * Returns this service's current state.
     */
    @Override
    public final State state() {
        return delegate.state();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addListener(Listener listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Throwable failureCause() {
        return delegate.failureCause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @CanIgnoreReturnValue
    public final Service startAsync() {
        // Returns this service rather than the delegate, so callers chain on the public object.
        delegate.startAsync();
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @CanIgnoreReturnValue
    public final Service stopAsync() {
        delegate.stopAsync();
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void awaitRunning() {
        delegate.awaitRunning();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void awaitRunning(long timeout, TimeUnit unit) throws TimeoutException {
        delegate.awaitRunning(timeout, unit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void awaitTerminated() {
        delegate.awaitTerminated();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void awaitTerminated(long timeout, TimeUnit unit) throws TimeoutException {
        delegate.awaitTerminated(timeout, unit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public String toString() {
        // A subclass named PollService that is running prints "PollService [RUNNING]"; the
        // delegate's toString returns the same text.
        return getName() + " [" + state() + "]";
    }

    /**
     * This method is used by other methods to obtain a name for the service being implemented. It defaults to the
     * simple class name of the implementation. This method is used to name the {@linkplain Thread threads} that execute the
     * {@link #startUp()}, {@link #runOneIteration()} and {@link #shutDown()} methods. Subclasses may override this
     * method to provide a more specific name.
     */
    public String getName() {
        // Called each time a thread is created and from the executor's name supplier, so an
        // override also runs on those threads.
        return getClass().getSimpleName();
    }

    /**
     * Runs when the service stops, and after an iteration has failed. Does nothing by default.
     *
     * @throws Exception if shutting down fails.
     */
    public void shutDown() throws Exception {
    }

    /**
     * A scheduler defines the policy for how the {@link BaseService} should run its task.
     *
     * <p>Consider using the {@link #fixedDelay fixedDelay} and {@link #fixedRate fixedRate} factory methods, unless
     * you need custom scheduling behavior, in which case see {@link CustomScheduler}.
     */
    public abstract static class Scheduler2 {
        /**
         * Schedule with a fixed delay between the end of each task execution and the start of next execution.
         *
         * <p>The delay is measured from the end of one execution of the periodic action to the beginning of the next
         * execution.  For example, if the period is 10ms and the task takes 7ms to run the first time, it is started at
         * time {@code X}, finishes at time {@code X + 7ms} and then runs again at {@code X + 17ms}.
         *
         * @param initialDelay the time to delay first execution
         * @param delay        the delay between the end of one execution and the start of the next
         * @param unit         the time unit of the initialDelay and delay parameters
         */
        public static Scheduler2 fixedDelay(final long initialDelay, final long delay, final TimeUnit unit) {
            Preconditions.checkNotNull(unit);
            // Delay must be strictly positive; initialDelay is not checked here.
            Preconditions.checkArgument(delay > 0, "delay must be > 0, found %s", delay);
            return new Scheduler2() {
                @Override public Future<?> schedule(
                        AbstractService service, ScheduledExecutorService executor, Runnable task) {
                    // The service argument is unused; this future is the one that doStop and a
                    // failed iteration cancel.
                    return executor.scheduleWithFixedDelay(task, initialDelay, delay, unit);
                }
            };
        }

        /**
         * Schedule at a fixed rate: each execution starts {@code period} after the start of the previous one.
         *
         * @param initialDelay the time to delay first execution
         * @param period       the period between the starts of successive executions
         * @param unit         the time unit of the initialDelay and period parameters
         */
        public static Scheduler2 fixedRate(final long initialDelay, final long period, final TimeUnit unit) {
            Preconditions.checkNotNull(unit);
            // Period must be strictly positive; initialDelay is not checked here.
            Preconditions.checkArgument(period > 0, "period must be > 0, found %s", period);
            return new Scheduler2() {
                @Override
                public Future<?> schedule(AbstractService service, ScheduledExecutorService executor, Runnable runnable) {
                    // Runs never overlap: an iteration longer than the period delays the next
                    // start instead of running alongside it.
                    return executor.scheduleAtFixedRate(runnable, initialDelay, period, unit);
                }
            };
        }

        /**
         * 初始化
         */
        private Scheduler2() {
        }

        /**
         * Schedules the task to run on the provided executor.  This is guaranteed to be called with {@code lock} held.
         *
         * @param service  The service that is currently starting
         * @param executor The executor that is used to schedule the task.
         * @param task     The task that needs to be scheduled.
         * @return A future that represents the scheduled task.
         */
        public abstract Future<?> schedule(AbstractService service, ScheduledExecutorService executor, Runnable task);
    }

    /**
     * Returns the policy used to schedule {@link #runOneIteration}.
     */
    public abstract Scheduler2 scheduler();

    /**
     * Owns the executor, the scheduled future and the lock that keeps startUp, each iteration and
     * shutDown from overlapping.
     */
    public final class ServiceDelegate extends AbstractService {

        // Protects the state so that it is consistent. In particular, the runningTask field must represent the
        // accurate state of the task.
        private final ReentrantLock lock = new ReentrantLock();
        /**
         * One TaskRunnable instance is reused for every scheduled run.
         */
        private final Runnable task = new TaskRunnable();
        /**
         * Assigned once at startup and read from both the executor thread and the thread that
         * calls doStop, hence volatile.
         */
        @MonotonicNonNullDecl
        private volatile Future<?> runningTask;

        @MonotonicNonNullDecl
        private volatile ScheduledExecutorService executor;

        private ServiceDelegate() {
        }

        @Override
        public final void doStart() {
            // The executor is created here, not at construction, so createExecutorService and its
            // listener run only when the service starts. The supplier yields text such as
            // "PollService STARTING".
            executor = ThreadUtil2.renamingDecorator(createExecutorService(), new ValueSupplier<String>() {
                @Override
                public String get() {
                    return getName() + " " + state();
                }
            });
            // startUp runs on the service executor, so starting does not wait for startUp on the
            // caller's thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // TaskRunnable takes the same lock, so the first iteration cannot read
                    // runningTask before it is assigned below.
                    lock.lock();
                    try {
                        startUp();
                        // Scheduling comes before notifyStarted, so an exception from scheduler()
                        // or schedule fails the service instead of leaving it running without a
                        // task.
                        runningTask = scheduler().schedule(delegate, executor, task);
                        notifyStarted();
                    }
                    catch (Throwable t) {
                        // If startUp itself threw, runningTask is still null and there is nothing
                        // to cancel.
                        notifyFailed(t);
                        if (runningTask != null) {
                            // prevent the task from running if possible
                            runningTask.cancel(false);
                        }
                    }
                    finally {
                        lock.unlock();
                    }
                }
            });
        }

        @Override
        public final void doStop() {
            // cancel(false) stops future runs without interrupting a running iteration. The
            // shutdown task is then queued behind that iteration on the executor.
            runningTask.cancel(false);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        lock.lock();
                        try {
                            // If an iteration failed in the meantime, the state is no longer
                            // STOPPING and TaskRunnable has already called shutDown, so it is not
                            // run twice.
                            if (state() != State.STOPPING) {
                                return;
                            }
                            shutDown();
                        }
                        finally {
                            lock.unlock();
                        }
                        // Called outside the lock. An exception from shutDown or from
                        // notifyStopped is reported through notifyFailed.
                        notifyStopped();
                    }
                    catch (Throwable t) {
                        notifyFailed(t);
                    }
                }
            });
        }

        @Override
        public String toString() {
            return BaseService.this.toString();
        }

        /**
         * Runs one iteration under the lock. On failure it calls shutDown, fails the service and
         * cancels any further runs.
         */
        public class TaskRunnable implements Runnable {
            @Override
            public void run() {
                lock.lock();
                try {
                    if (runningTask.isCancelled()) {
                        // task may have been cancelled while blocked on the lock.
                        return;
                    }
                    runOneIteration();
                }
                catch (Throwable t) {
                    try {
                        // shutDown also runs after a failed iteration, before notifyFailed. Its
                        // own exception is only logged.
                        shutDown();
                    }
                    catch (Exception ignored) {
                        logger.log(Level.WARNING,
                                "Error while attempting to shut down the service after failure.",
                                ignored);
                    }
                    notifyFailed(t);
                    // Cancelled after the failure is reported, so no further iteration starts.
                    runningTask.cancel(false);
                }
                finally {
                    lock.unlock();
                }
            }
        }
    }

    /**
     * An implementation of {@link Scheduler2} that schedules the task after the previous iteration has completed based
     * on a dynamic schedule.
     */
    @Unstable
    public abstract static class CustomScheduler extends Scheduler2 {

        /**
         * A callable class that can reschedule itself using a {@link CustomScheduler}.
         */
        public class ReschedulingTask extends AbstractFuture<Void> implements Callable<Void> {
            /**
             * Each call runs the task once and then schedules the next call, so only one pending
             * future exists at a time. currentFuture always holds the latest one.
             */
            private final Runnable task;
            private final ScheduledExecutorService executor;
            private final AbstractService service;
            /*
             * 任务的互斥锁
             */
            private final ReentrantLock lock = new ReentrantLock();

            /**
             * Null until the first reschedule; read and written only under lock.
             */
            @NullableDecl
            @GuardedBy("lock")
            private Future<Void> currentFuture;

            /**
             * 初始化任务
             *
             * @param service  服务
             * @param executor 任务执行器
             * @param runnable 任务
             */
            public ReschedulingTask(
                    AbstractService service,
                    ScheduledExecutorService executor,
                    Runnable runnable) {
                this.task = runnable;
                this.executor = executor;
                this.service = service;
            }

            @Override
            public Void call() throws Exception {
                // 运行任务
                task.run();
                // Rescheduled only after the task returns. If task.run throws, no next run is
                // scheduled.
                reschedule();
                return null;
            }

            /**
             * 提交任务给指定的任务执行器
             */
            public void reschedule() {
                // 用来获取下一次任务的启动时间和频率
                final Schedule schedule;
                try {
                    // Called outside the lock. A failure here fails the service and ends the
                    // rescheduling chain.
                    schedule = getNextSchedule();
                } catch (Throwable t) {
                    // broadcast the exception
                    service.notifyFailed(t);
                    return;
                }
                Throwable scheduleFailure = null;
                lock.lock();
                try {
                    // The cancelled check and the new assignment happen under the same lock that
                    // cancel takes, so a cancel cannot slip in between them and be lost.
                    if (currentFuture == null || !currentFuture.isCancelled()) {
                        // The same instance is submitted again as the Callable each time.
                        currentFuture = executor.schedule(this, schedule.delay, schedule.unit);
                    }
                }
                catch (Throwable e) {
                    // Recorded here and reported after unlock, so notifyFailed listeners do not
                    // run while this lock is held.
                    scheduleFailure = e;
                }
                lock.unlock();
                if (scheduleFailure != null) {
                    // broadcast the exception (we don't care if we are able to cancel or not).
                    service.notifyFailed(scheduleFailure);
                }
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                lock.lock();
                try {
                    // Cancels only the latest scheduled run. Because reschedule checks this under
                    // the same lock, no later run gets queued.
                    return currentFuture.cancel(mayInterruptIfRunning);
                }
                finally {
                    lock.unlock();
                }
            }

            @Override
            public boolean isCancelled() {
                lock.lock();
                try {
                    return currentFuture.isCancelled();
                }
                finally {
                    lock.unlock();
                }
            }

            // N.B. Only cancel and isCancelled are supported since this is an implementation detail of
            // how the scheduler interacts with the underlying executor.
            @Override
            public Future<Void> delegate() {
                // get and the other Future methods are unsupported; only cancel and isCancelled
                // work.
                throw new UnsupportedOperationException("Only cancel and isCancelled is supported by this future");
            }
        }

        /**
         * Calculates the time interval to the next execution. This is called immediately
         * <b>after</b> {@link #runOneIteration} completes, on the service's executor thread.
         *
         * <p>You can throw any exceptions from this method and it has the same effect as if an exception is thrown from
         * {@link #runOneIteration}.
         */
        public abstract Schedule getNextSchedule() throws Exception;

        @Override
        public final Future<?> schedule(
                AbstractService service, ScheduledExecutorService executor, Runnable task) {
            // The first delay also comes from getNextSchedule. The returned object is what doStop
            // cancels.
            ReschedulingTask reschedulingTask = new ReschedulingTask(service, executor, task);
            // 提交任务执行
            reschedulingTask.reschedule();
            return reschedulingTask;
        }

        /**
         * A value object that represents an absolute delay until a task should be invoked.
         */
        @Unstable
        public static final class Schedule {
            /**
             * Relative to when reschedule runs: Schedule(5, SECONDS) starts the next run 5 seconds
             * after the previous one finished.
             */
            private final long delay;
            private final TimeUnit unit;

            /**
             * Constructs a new {@link Schedule} with the specified delay.
             *
             * @param delay the time from now to delay execution
             * @param unit  the time unit of the delay parameter
             */
            public Schedule(long delay, TimeUnit unit) {
                this.delay = delay;
                // A null unit is rejected at construction.
                this.unit = Preconditions.checkNotNull(unit);
            }
        }
    }
}

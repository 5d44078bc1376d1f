/*
 * Collects optional thread settings through chained setters and turns them into a ThreadFactory.
 * build copies the current settings into a new factory. That factory wraps either a given factory
 * or the default one, and applies to each new thread only the settings that were set. Setters
 * check their input when called, so bad values fail before build, and later setter calls leave
 * factories that were already built unchanged.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CheckReturnValue;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

@CanIgnoreReturnValue
@GwtIncompatible
public final class ThreadFactoryConfigurer {
    /**
     * Null in any of these fields means the delegate's own value is kept; the boxed types make
     * that unset state possible.
     */
    private String threadNameFormat = null;
    private Boolean daemon = null;
    private Integer priority = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    private ThreadFactory threadFactory = null;

    /**
     * Public array-taking entry to formatRoot; built factories use it to render thread names.
     */
    public static String format(String pattern, Object[] args) {
        return formatRoot(pattern, args);
    }

    private static ThreadFactory buildFactory(ThreadFactoryConfigurer config) {
        // Copy fields into local variables so the returned factory is unaffected by later changes to this builder.
        final String nameFormat = config.threadNameFormat;
        final Boolean daemon = config.daemon;
        final Integer priority = config.priority;
        final Thread.UncaughtExceptionHandler handler = config.uncaughtExceptionHandler;
        final ThreadFactory factory = config.threadFactory;

        // When no factory was configured, Executors.defaultThreadFactory creates the base thread.
        final ThreadFactory delegate = factory != null ? factory : Executors.defaultThreadFactory();
        // Each built factory gets its own counter, so its threads are numbered from 0 up. With
        // format "worker-%d" the names are worker-0, worker-1 and so on. AtomicLong keeps the
        // numbers distinct when threads are created concurrently, and no counter exists without a
        // format.
        final AtomicLong count = nameFormat != null ? new AtomicLong(0) : null;

        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = delegate.newThread(runnable);
                if (nameFormat != null) {
                    thread.setName(ThreadFactoryConfigurer.format(nameFormat, new Object[]{count.getAndIncrement()}));
                }

                if (daemon != null) {
                    thread.setDaemon(daemon);
                }

                if (priority != null) {
                    thread.setPriority(priority);
                }

                if (handler != null) {
                    thread.setUncaughtExceptionHandler(handler);
                }

                return thread;
            }
        };
    }

    /**
     * Locale.ROOT keeps numbers in names rendered the same whatever the default locale is.
     */
    private static String formatRoot(String pattern, Object... args) {
        return String.format(Locale.ROOT, pattern, args);
    }

    @CheckReturnValue
    public ThreadFactory build() {
        return buildFactory(this);
    }

    public ThreadFactoryConfigurer setDaemon(boolean daemon) {
        this.daemon = daemon;
        return this;
    }

    public ThreadFactoryConfigurer setNameFormat(String nameFormat) {
        // Validates the format eagerly; throws if it cannot be applied to a number.
        formatRoot(nameFormat, 0);
        this.threadNameFormat = nameFormat;
        return this;
    }

    public ThreadFactoryConfigurer setPriority(int priority) {
        // Accepted range 1 to 10 equals Thread.MIN_PRIORITY to Thread.MAX_PRIORITY; for example, 0
        // or 11 throws IllegalArgumentException.
        Preconditions.checkArgument(priority >= 1, "Thread priority (%s) must be >= %s", priority, 1);
        Preconditions.checkArgument(
                priority <= 10, "Thread priority (%s) must be <= %s", priority, 10);
        this.priority = priority;
        return this;
    }

    public ThreadFactoryConfigurer setThreadFactory(ThreadFactory threadFactory) {
        // Passing null throws NullPointerException; leave this uncalled to keep the default
        // factory.
        this.threadFactory = Preconditions.checkNotNull(threadFactory);
        return this;
    }

    public ThreadFactoryConfigurer setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.uncaughtExceptionHandler = Preconditions.checkNotNull(uncaughtExceptionHandler);
        return this;
    }
}

/*
 * Runs delayed and repeating tasks on a delegate scheduler, first passing each one through the
 * superclass's wrapRunnable or wrapCallable. The delegate is kept in a field of type
 * ScheduledExecutorService because the schedule methods need it. The same object also goes to the
 * superclass constructor. The final methods stop subclasses from scheduling without the wrappers.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * {@link ScheduledExecutorService} that passes every task through the superclass's
 * task wrappers before handing it to the delegate.
 */
@CanIgnoreReturnValue
@ClassMarker
public abstract class ForwardingScheduledExecutorService extends ForwardingExecutorService
	implements ScheduledExecutorService {
	public final ScheduledExecutorService delegate;

	public ForwardingScheduledExecutorService(final ScheduledExecutorService delegate) {
		super(delegate);
		this.delegate = delegate;
	}

	@Override
	public final ScheduledFuture<?> schedule(final Runnable command, final long delay,
									   final TimeUnit unit) {
		// The returned future comes from the delegate and tracks the wrapped task, not the
		// original command.
		return delegate.schedule(wrapRunnable(command), delay, unit);
	}

	@Override
	public final <V> ScheduledFuture<V> schedule(final Callable<V> callable, final long delay,
										   final TimeUnit unit) {
		return delegate.schedule(wrapCallable(callable), delay, unit);
	}

	@Override
	public final ScheduledFuture<?> scheduleAtFixedRate(final Runnable command, final long initialDelay,
												  final long period, final TimeUnit unit) {
		// The same wrapped instance runs on each period, so any wrapper logic runs once per
		// execution.
		return delegate.scheduleAtFixedRate(wrapRunnable(command), initialDelay, period, unit);
	}

	@Override
	public final ScheduledFuture<?> scheduleWithFixedDelay(final Runnable command, final long initialDelay,
													 final long period, final TimeUnit unit) {
		// The parameter named period is passed as the delay between the end of one run and the
		// start of the next.
		return delegate.scheduleWithFixedDelay(wrapRunnable(command), initialDelay, period, unit);
	}
}

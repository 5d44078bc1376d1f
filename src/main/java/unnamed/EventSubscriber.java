package unnamed;

import com.google.common.base.Preconditions;
import com.google.j2objc.annotations.Weak;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Wraps a single-argument 'subscriber' method on a specific object.
 *
 * <p>This class only verifies the suitability of the method and event type if something fails. Callers
 * are expected to verify their uses of this class.
 *
 * <p>Two EventSubscribers are equivalent when they refer to the same method on the same object (not
 * class).
 *
 */
public class EventSubscriber {

    /**
     * The event bus this subscriber belongs to.
     */
    @Weak
    private EventBus bus;

    /**
     * The object whose subscriber method is invoked.
     */
    @Exposed
    public final Object target;

    /**
     * Executor to use for dispatching events to this subscriber.
     */
    private final Executor executor;

    /**
     * Subscriber method.
     */
    private final Method method;

    /**
     * Built only when a subscriber throws, so events that succeed never allocate a wrapper.
     */
    private EventInvocation createEventWrapper(Object event) {
        return new EventInvocation(bus, event, target, method);
    }

    /**
     * Creates a new EventSubscriber for {@code method} on {@code target}.
     */
    public static EventSubscriber create(EventBus bus, Object target, Method method) {
        // Methods without ConcurrentSafe get a subscriber whose invocations are serialized.
        return isConcurrentSafe(method)
                ? new EventSubscriber(bus, target, method)
                : new SynchronizedSubscriber(bus, target, method);
    }

    // Methods marked with ConcurrentSafe are invoked without synchronization.
    private static boolean isConcurrentSafe(Method method) {
        return method.getAnnotation(ConcurrentSafe.class) != null;
    }

    private EventSubscriber(EventBus bus, Object target, Method method) {
        this.bus = bus;
        this.target = Preconditions.checkNotNull(target);
        this.method = method;
        // Lets non-public subscriber methods be invoked through reflection.
        method.setAccessible(true);

        // The executor is read from the bus once, when the subscriber is created.
        this.executor = bus.executor();
    }

    /**
     * Dispatches {@code event} to this subscriber using the proper executor.
     */
    public final void dispatch(final Object event) {
        // Runs on the bus executor; an exception thrown by the method is passed to the bus with
        // its cause and the event.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    invokeSubscriber(event);
                } catch (InvocationTargetException e) {
                    bus.handleSubscriberException(e.getCause(), createEventWrapper(event));
                }
            }
        });
    }

    /**
     * Invokes the subscriber method. This method can be overridden to make the invocation
     * synchronized.
     */
    @Exposed
    public void invokeSubscriber(Object event) throws InvocationTargetException {
        try {
            // A null event fails here before the method is reached.
            method.invoke(target, Preconditions.checkNotNull(event));
        } catch (IllegalArgumentException e) {
            throw new Error("Method rejected target/argument: " + event, e);
        } catch (IllegalAccessException e) {
            throw new Error("Method became inaccessible: " + event, e);
        } catch (InvocationTargetException e) {
            // Errors thrown by the subscriber are rethrown unwrapped, so they propagate instead of
            // going to the bus handler.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash of the target to match the == comparison in equals().
        return (31 + method.hashCode()) * 31 + System.identityHashCode(target);
    }

    @Override
    public final boolean equals(@NullableDecl Object obj) {
        if (obj instanceof EventSubscriber) {
            EventSubscriber that = (EventSubscriber) obj;
            // Targets are compared by identity, so two equal but distinct objects give distinct
            // subscribers.
            return target == that.target && method.equals(that.method);
        }
        return false;
    }

    /**
     * Subscriber whose invocations are serialized.
     */
    @Exposed
    public static final class SynchronizedSubscriber extends EventSubscriber {

        private SynchronizedSubscriber(EventBus bus, Object target, Method method) {
            super(bus, target, method);
        }

        @Override
        public void invokeSubscriber(Object event) throws InvocationTargetException {
            // Locks on this subscriber, so calls to the same method on the same target never
            // overlap.
            synchronized (this) {
                super.invokeSubscriber(event);
            }
        }
    }
}

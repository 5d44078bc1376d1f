package unnamed;

import java.lang.reflect.Method;

/**
 * Where a subscriber failed: the bus, the event being delivered, the subscriber object and its
 * subscriber method. Handed to the bus together with the exception.
 */
public class EventInvocation {

    public final EventBus eventBus;
    public final Object event;
    public final Object subscriber;
    public final Method subscriberMethod;

    public EventInvocation(EventBus eventBus, Object event, Object subscriber, Method subscriberMethod) {
        this.eventBus = eventBus;
        this.event = event;
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
    }
}

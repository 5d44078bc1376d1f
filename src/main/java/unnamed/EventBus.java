package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: objects register, and each posted event goes to every public method of
 * theirs marked {@link Subscribe} whose single parameter accepts the event, on the thread its
 * {@link ThreadMode} names, higher priority first. Sticky events are kept (the last one of each
 * type) and handed to sticky subscribers when they register.
 */
public class EventBus {

    public static final String TAG = "EventBus";

    private static volatile EventBus defaultInstance;

    private final Map<Object, List<SubscriberMethod>> subscriptions = new HashMap<>();
    private final Map<Class<?>, List<SubscriberMethod>> methodCache = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (this) {
            if (subscriptions.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered to event bus");
            }
            subscriptions.put(subscriber, methods);
        }
        for (SubscriberMethod method : methods) {
            if (!method.sticky) {
                continue;
            }
            for (Map.Entry<Class<?>, Object> entry : stickyEvents.entrySet()) {
                if (method.eventType.isAssignableFrom(entry.getKey())) {
                    deliver(subscriber, method, entry.getValue());
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (subscriptions.remove(subscriber) == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
        }
    }

    public void post(Object event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<SubscriberMethod>> entry : subscriptions.entrySet()) {
                for (SubscriberMethod method : entry.getValue()) {
                    if (method.eventType.isInstance(event)) {
                        targets.add(new Object[]{entry.getKey(), method});
                    }
                }
            }
        }
        java.util.Collections.sort(targets, (a, b) -> ((SubscriberMethod) b[1]).priority - ((SubscriberMethod) a[1]).priority);
        if (targets.isEmpty()) {
            Log.d(TAG, "No subscribers registered for event " + event.getClass());
        }
        for (Object[] target : targets) {
            deliver(target[0], (SubscriberMethod) target[1], event);
        }
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public boolean removeStickyEvent(Object event) {
        Class<?> eventType = event.getClass();
        Object existing = stickyEvents.get(eventType);
        if (event.equals(existing)) {
            stickyEvents.remove(eventType);
            return true;
        }
        return false;
    }

    /** The executor that BACKGROUND and ASYNC deliveries run on. */
    public ExecutorService executor() {
        return executor;
    }

    /** Logs an exception a subscriber threw, with where it was thrown, as a failed delivery is. */
    public void handleSubscriberException(Throwable e, EventInvocation invocation) {
        Log.e(TAG, "Could not dispatch event: " + invocation.event.getClass() + " to subscribing class "
                + invocation.subscriber.getClass(), e);
    }

    private void deliver(final Object subscriber, final SubscriberMethod method, final Object event) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        switch (method.threadMode) {
            case MAIN:
                if (mainThread) {
                    invoke(subscriber, method, event);
                } else {
                    mainHandler.post(() -> invokeIfRegistered(subscriber, method, event));
                }
                break;
            case MAIN_ORDERED:
                mainHandler.post(() -> invokeIfRegistered(subscriber, method, event));
                break;
            case BACKGROUND:
                if (mainThread) {
                    executor.execute(() -> invokeIfRegistered(subscriber, method, event));
                } else {
                    invoke(subscriber, method, event);
                }
                break;
            case ASYNC:
                executor.execute(() -> invokeIfRegistered(subscriber, method, event));
                break;
            default:
                invoke(subscriber, method, event);
                break;
        }
    }

    private void invokeIfRegistered(Object subscriber, SubscriberMethod method, Object event) {
        synchronized (this) {
            if (!subscriptions.containsKey(subscriber)) {
                return;
            }
        }
        invoke(subscriber, method, event);
    }

    private void invoke(Object subscriber, SubscriberMethod method, Object event) {
        try {
            method.method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class " + subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    private List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> cached = methodCache.get(subscriberClass);
        if (cached != null) {
            return cached;
        }
        List<SubscriberMethod> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> clazz = subscriberClass; clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || (method.getModifiers() & Modifier.STATIC) != 0
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                String key = method.getName() + ">" + method.getParameterTypes()[0].getName();
                if (seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                method.setAccessible(true);
                found.add(new SubscriberMethod(method, method.getParameterTypes()[0], subscribe.threadMode(),
                        subscribe.priority(), subscribe.sticky()));
            }
        }
        if (found.isEmpty()) {
            throw new IllegalStateException("Subscriber " + subscriberClass
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        methodCache.put(subscriberClass, found);
        return found;
    }

    private static class SubscriberMethod {
        final Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;
        final int priority;
        final boolean sticky;

        SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
            this.method = method;
            this.eventType = eventType;
            this.threadMode = threadMode;
            this.priority = priority;
            this.sticky = sticky;
        }
    }
}

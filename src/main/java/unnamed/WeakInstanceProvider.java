/*
 * Supplies one instance per thread of a class named at runtime, created by reflection. Each
 * thread's instance is cached through a weak reference and recreated if it has been collected.
 * setClassName must come before getInstance. reset discards the caches of all threads by replacing
 * the ThreadLocal.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakInstanceProvider<T> implements InstanceProvider<T> {
    private ThreadLocal<WeakReference<T>> cache;

    private String className = null;

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    public WeakInstanceProvider() {
        cache = new ThreadLocal<WeakReference<T>>();
    }

    @Override
    public T getInstance() {
        WeakReference<T> ref = cache.get();
        if (ref != null && ref.get() != null) {
            return ref.get();
        }

        T instance = null;
        try {
            // Tries the context class loader first, then Class.forName. If both fail, null is
            // cached and returned.
            instance = (T)Thread.currentThread().getContextClassLoader().loadClass(className).newInstance();
        } catch (Exception e) {
            try {
                instance = (T)Class.forName(className).newInstance();
            } catch (Exception e1) { }
        }

        cache.set(new WeakReference<T>(instance));
        return instance;
    }

    @Override
    public void reset() {
        cache = new ThreadLocal<WeakReference<T>>();
    }
}

package unnamed;

import java.util.LinkedList;

/**
 * Helper for pools.
 */
public final class Pools {

  /**
   * Interface for managing a pool of objects.
   *
   * @param <T> The pooled type.
   */
  public interface Pool<T> {

    /**
     * @return An instance from the pool if such, null otherwise.
     */
    public T acquire();

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance to release.
     * @return Whether the instance was put in the pool.
     */
    public boolean release(T instance);

    /**
     * Removes all instances from the pool.
     */
    public void destroy();
  }

  /**
   * Simple (non-synchronized) pool of objects.
   *
   * @param <T> The pooled type.
   */
  public static class SimplePool<T> implements Pool<T> {

    // Pooled instances.
    private final LinkedList<T> items = new LinkedList<>();

    /**
     * @return the first pooled instance, removed from the pool, or null if the pool is empty
     */
    @Override
    public T acquire() { return this.items.poll(); }


    /**
     * Whether given instance has been added to this pool's items.
     *
     * @param instance The instance to verify.
     */
    private boolean isPooled(T instance) {
      // Membership is checked with equals() by a linear scan of the list.
      return items.contains(instance);
    }

    /**
     * Clears all items from the container
     * */
    @Override
    public void destroy() { this.items.clear(); }

    /**
     * Adds an instance to the pool unless it is already pooled.
     * @param instance the instance to add
     */
    @Override
    public boolean release(T instance) {
      // Refusing an instance that is already pooled keeps acquire() from handing the same object
      // out twice.
      if (isPooled(instance)) {
        return false;
      }

      // Appended at the tail while acquire() polls the head, so instances are reused in release
      // order.
      items.add(instance);

      return true;
    }
  }

  /**
   * Synchronized pool of objects.
   *
   * @param <T> The pooled type.
   */
  public static class SynchronizedPool<T> extends SimplePool<T> {

    // Lock to guard the pool.
    private final Object lock = new Object();

    /**
     * @inheritDoc
     */
    @Override
    public T acquire() { synchronized (lock) { return super.acquire(); }}

    /**
     * @inheritDoc
     */
    @Override
    public void destroy() { synchronized (lock) { super.destroy(); }}

    /**
     * @inheritDoc
     */
    @Override
    public boolean release(T instance) { synchronized (lock) { return super.release(instance); }}
  }
}

/*
 * Recycles instances of a Poolable subtype: acquire reuses a released instance or calls create,
 * and release keeps at most 20 for reuse.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
  private static final int MAX_POOL_SIZE = 20;
  private final Queue<T> pool = createQueue(MAX_POOL_SIZE);

  public T acquire() {
    Poolable instance = pool.poll();
    return instance == null ? create() : (T) instance;
  }

  public void release(T poolable) {
    // Past the cap the instance is dropped; stored instances are kept as given, without any reset.
    if (pool.size() < MAX_POOL_SIZE) {
      pool.offer(poolable);
    }
  }

  public abstract T create();

  public static <T> Queue<T> createQueue(int size) {
    return new ArrayDeque<>(size);
  }
}

/*
 * Keeps a process-wide, lock-guarded free list of message objects. obtain reuses the last pooled
 * object, resetting all three fields, or allocates a new one. recycle clears the references before
 * pooling the object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {
  private static final List<PooledMessage> pool = new ArrayList<>();
  public Object data;
  public Subscription target;
  public PooledMessage next;

  private PooledMessage(Object message, Subscription target) {
    data = message;
    this.target = target;
  }

  public static PooledMessage obtain(Subscription handler, Object message) {
    synchronized (pool) {
      int lastIndex = pool.size() - 1;
      if (lastIndex >= 0) {
        PooledMessage msg = pool.remove(lastIndex);
        msg.data = message;
        msg.target = handler;
        msg.next = null;
        return msg;
      }
    }
    return new PooledMessage(message, handler);
  }

  public static void recycle(PooledMessage msg) {
    msg.data = null;
    msg.target = null;
    msg.next = null;
    synchronized (pool) {
      // Caps the pool at 10000 entries; extra messages are left for garbage collection.
      if (pool.size() < 10000) {
        pool.add(msg);
      }
    }
  }
}

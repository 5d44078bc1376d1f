/*
 * Runs every submitted task immediately on the calling thread, through one lazily created shared
 * instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  private static volatile DirectExecutor instance;

  public static Executor getInstance() {
    // The volatile read lets the fast path skip locking once set; the recheck inside the lock
    // keeps two threads from both creating an instance.
    if (instance != null) {
      return instance;
    }
    synchronized (DirectExecutor.class) {
      if (instance == null) {
        instance = new DirectExecutor();
      }
      return instance;
    }
  }

  @Override
  public void execute(Runnable runnable) {
    runnable.run();
  }
}

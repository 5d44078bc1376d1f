/*
 * Process-wide executor backed by a fixed pool of two threads. The instance is created on the
 * first getInstance call and reused after that.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.annotation.NonNull;

public final class CameraIoExecutor implements Executor {
   private final ExecutorService executorService;
   private static volatile Executor instance = null;

   public CameraIoExecutor() {
      this.executorService = Executors.newFixedThreadPool(2, new ThreadFactory() {
         private static final String threadNameFormat = "CameraX-camerax_io_%d";
         private final AtomicInteger threadCount = new AtomicInteger(0);

         @Override
         public Thread newThread(Runnable r) {
            Thread result = new Thread(r);
            // Threads are named with suffixes 0, 1 and so on. The counter only grows, so a thread
            // that replaces one in the pool gets the next number.
            result.setName(String.format(Locale.US, "CameraX-camerax_io_%d", this.threadCount.getAndIncrement()));
            return result;
         }
      });
   }

   /**
    * Double-checked locking. The volatile field lets the fast path skip the lock once the instance
    * is set, and the second null check inside the lock stops two threads from each creating an
    * instance.
    */
   public static Executor getInstance() {
      if (instance != null) {
         return instance;
      } else {
         synchronized(CameraIoExecutor.class) {
            if (instance == null) {
               instance = new CameraIoExecutor();
            }

            return instance;
         }
      }
   }

   @Override
   public void execute(@NonNull Runnable command) {
      // Tasks beyond the two that are running wait in the pool's queue.
      this.executorService.execute(command);
   }
}

package unnamed;

import androidx.annotation.Keep;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Loads a value asynchronously.
 */
@Keep @KeepMembers public interface Loader<V> {
  /**
   * May throw while creating the ListenableFuture, before any subscription.
   */
  ListenableFuture<V> load() throws Exception;
}

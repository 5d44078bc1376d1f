/*
 * Models a value that arrives later, which callers receive through success or error callbacks
 * registered with an executor, or through a future that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncResult<T> {
  void addCallback(@Nullable Executor executor, @Nullable ResultCallback<? super T> callback);
  void removeCallback(@Nullable ResultCallback<? super T> callback);

  interface ResultCallback<T> {
    void onSuccess(@Nullable2 T result);
    void onError(@Nullable Throwable t);
  }

  @Nullable
  ListenableFuture<T> getFuture();
}

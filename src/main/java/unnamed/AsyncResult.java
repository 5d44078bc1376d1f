package unnamed;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncResult<T> {
  void addCallback(@NonNull2 Executor executor, @NonNull2 ResultCallback<? super T> callback);
  void removeCallback(@NonNull2 ResultCallback<? super T> callback);

  /**
   * Success may carry a null result; errors always carry a non-null Throwable.
   */
  interface ResultCallback<T> {
    void onSuccess(@Nullable2 T result);
    void onError(@NonNull2 Throwable t);
  }

  @NonNull2
  ListenableFuture<T> getFuture();
}

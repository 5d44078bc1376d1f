package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import androidx.annotation.NonNull;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;

/** An {@link AsyncResult} wrapper for a constant value. */
public final class ConstantObservable<T> implements AsyncResult<T> {
    private static final String TAG = "ConstantObservable";
    /**
     * One instance is shared by every of(null) call, whatever the type parameter.
     */
    private static final ConstantObservable<Object> EMPTY = new ConstantObservable<>(null);

    private final ListenableFuture<T> valueFuture;

    private ConstantObservable(@Nullable T value) {
        valueFuture = Futures.immediateFuture(value);
    }

    /**
     * A failure from get is passed to onError instead of being thrown.
     */
    private void notifyCallback(ResultCallback<? super T> callback) {
        try {
            callback.onSuccess(valueFuture.get());
        } catch (ExecutionException | InterruptedException e) {
            callback.onError(e);
        }
    }

    /**
     * Returns a result that wraps the given value; a {@code null} value gives a shared instance.
     *
     * <p>Callbacks registered with {@link #addCallback} are notified of the value on their executor.
     *
     * @param value The value to wrap.
     * @param <U> The type of {@code value}.
     * @return An {@link AsyncResult} instance wrapping the value.
     */
    @NonNull
    public static <U> AsyncResult<U> of(@Nullable U value) {
        // Null maps to the shared EMPTY instance; any other value gets its own instance.
        return value == null ? (AsyncResult<U>) EMPTY : new ConstantObservable<>(value);
    }

    @Override
    public void addCallback(@NonNull Executor executor, @NonNull ResultCallback<? super T> callback) {
        // The callback runs on the given executor once the future's listener fires.
        valueFuture.addListener(() -> notifyCallback(callback), executor);
    }

    @Override
    public void removeCallback(@NonNull ResultCallback<? super T> callback) {
        // no-op.
    }

    @NonNull
    @Override
    public ListenableFuture<T> getFuture() {
        return valueFuture;
    }
}

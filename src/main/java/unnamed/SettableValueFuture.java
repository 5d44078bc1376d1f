package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future whose result can be supplied with {@link #set}, {@link #setException} or
 * {@link #setFuture}.
 *
 * <p>Instances are obtained through {@link #create}.
 *
 * @param <V> the result type of this future
 */
@Experimental
public final class SettableValueFuture<V> extends AbstractFuture<V> {
  // Instances are only handed out through create().
  private SettableValueFuture() {}

  /**
   * Creates a new, not yet completed {@code SettableValueFuture}.
   */
  public static <V> SettableValueFuture<V> create() {
    // The only place instances are made, since the constructor is private; each call gives a new
    // incomplete future.
    return new SettableValueFuture<V>();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @CanIgnoreReturnValue
  public boolean set(@NullableDecl V value) {
    // Overridden only to make the inherited setter public; the result says whether this call
    // completed the future, and a null value is allowed.
    return super.set(value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @CanIgnoreReturnValue
  public boolean setException(Throwable throwable) {
    // Same pass-through as set; the return value may be ignored by callers.
    return super.setException(throwable);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @CanIgnoreReturnValue
  @Unstable
  public boolean setFuture(ListenableFuture<? extends V> single) {
    // Passes through to the base class, which ties this future's result to the given ListenableFuture.
    return super.setFuture(single);
  }
}

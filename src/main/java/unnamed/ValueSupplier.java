/*
 * Supplies a value of type T, and callers may ignore the returned value.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Experimental
public interface ValueSupplier<T> {

    @CanIgnoreReturnValue
    T get();
}

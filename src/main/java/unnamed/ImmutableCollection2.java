/*
 * Marks a ValueSupplier as immutable for Error Prone's @Immutable checks, adding no members.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public interface ImmutableCollection2<T> extends ValueSupplier<T> {

}

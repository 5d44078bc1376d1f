/*
 * Abstract Guava ImmutableCollection subclass with no members, marked GWT-compatible with
 * emulation.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true)
public abstract class EmulatedImmutableCollection<E> extends ImmutableCollection<E> {
}

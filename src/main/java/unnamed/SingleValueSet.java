/*
 * Shows the value mapped to one key as a set of zero or one element. The map is read again on
 * every call, so the set follows later changes to the map. A missing key and a null value both
 * count as empty.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;

import java.util.AbstractSet;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.collect.UnmodifiableIterator;

public final class SingleValueSet<E> extends AbstractSet<E> {
    private final Map<?, E> map;
    private final Object key;

    public SingleValueSet(Map<?, E> map, Object key) {
        this.map = Preconditions.checkNotNull(map);
        this.key = Preconditions.checkNotNull(key);
    }

    @NullableDecl
    private E getValue() {
        return this.map.get(this.key);
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        E value = getValue();
        return value == null ? ImmutableSet.<E>of().iterator() : Iterators.singletonIterator(value);
    }

    @Override
    public boolean contains(@NullableDecl Object object) {
        E value = getValue();
        // equals is called on the stored value, so contains(null) returns false.
        return value != null && value.equals(object);
    }

    @Override
    public int size() {
        return getValue() == null ? 0 : 1;
    }
}

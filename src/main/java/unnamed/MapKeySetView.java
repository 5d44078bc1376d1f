/*
 * Presents the keys of an ImmutableMap as a view backed by that map. Membership, size and
 * iteration go straight to the map, and get(i) reads the key of the i-th entry in the entry set's
 * list order. isPartialView returns true. Serialization writes a KeySetSerializedForm that holds
 * only the map, and when that form is read, readResolve returns map.keySet() instead of this
 * class.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.UnmodifiableIterator;

@GwtCompatible(emulated = true)
public final class MapKeySetView<K, V> extends KeyViewBase<K> {

    private final ImmutableMap<K, V> map;

    public MapKeySetView(ImmutableMap<K, V> map) {
        this.map = map;
    }

    @Override
    public boolean contains(@NullableDecl Object object) {
        return map.containsKey(object);
    }

    @Override
    public K get(int i) {
        return (K) ((Map.Entry) map.entrySet().asList().get(i)).getKey();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    @GwtIncompatible
    public Object writeReplace() {
        return new KeySetSerializedForm<>(map);
    }

    @Override
    public UnmodifiableIterator<K> iterator() {
        return map.keyIterator();
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @GwtIncompatible
    public static class KeySetSerializedForm<K> implements Serializable {
        private static final long serialVersionUID = 0L;
        public final ImmutableMap<K, ?> map;

        public KeySetSerializedForm(ImmutableMap<K, ?> map) {
            this.map = map;
        }

        public Object readResolve() {
            return map.keySet();
        }
    }

}

/*
 * Adapts map entries to their values with Guava. One method wraps an entry iterator as a lazy
 * value iterator; the other lifts a value predicate into an entry predicate. Both extract values
 * with the same getValue function and keep no state.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Map;

/**
 * Helpers that look at the values of map entries.
 */
final class MapEntries {

    private MapEntries() {
    }

    /** The values of the entries, in order; remove() removes the entry. */
    static <K, V> Iterator<V> valueIterator(Iterator<Map.Entry<K, V>> entryIterator) {
        // Iterators.transform is lazy: each next() pulls one entry and reads its value at that
        // moment, so nothing is copied up front.
        return Iterators.transform(entryIterator, new Function<Map.Entry<K, V>, V>() {
            @Override
            public V apply(Map.Entry<K, V> entry) {
                return entry.getValue();
            }
        });
    }

    /** A predicate on entries that applies the given predicate to their values. */
    static <V> Predicate<Map.Entry<?, V>> valuePredicateOnEntries(Predicate<? super V> valuePredicate) {
        // Predicates.compose(p, f) tests p(f(entry)), so an entry passes exactly when its value
        // does; for example, isNull() on values passes entries whose value is null.
        return Predicates.compose(valuePredicate, new Function<Map.Entry<?, V>, V>() {
            @Override
            public V apply(Map.Entry<?, V> entry) {
                return entry.getValue();
            }
        });
    }
}

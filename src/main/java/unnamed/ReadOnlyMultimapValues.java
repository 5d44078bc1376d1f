/*
 * Presents the values of a FilteringMultimap as a Collection. Reads go through the filtered map:
 * contains, iterator and size. Removals walk the unfiltered map's entries and delete only those
 * that pass the map's entry predicate, so entries hidden by the filter are never touched.
 */
package unnamed;

import com.google.j2objc.annotations.Weak;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.common.base.Predicates;

@Experimental
public final class ReadOnlyMultimapValues<K, V> extends AbstractCollection<V> {
    @Weak
    private final FilteringMultimap<K, V> map;

    public ReadOnlyMultimapValues(FilteringMultimap<K, V> map) {
        this.map = Preconditions.checkNotNull(map);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(@NullableDecl Object o) {
        return map.containsValue(o);
    }

    @Override
    public Iterator<V> iterator() {
        return MapEntries.valueIterator(map.entries().iterator());
    }

    @Override
    public boolean remove(@NullableDecl Object o) {
        // Example: with unfiltered entries (a,1) and (b,1) and a predicate accepting only key b,
        // remove(1) skips (a,1), deletes (b,1) and returns true. Only the first match is removed.
        Predicate<? super Map.Entry<K, V>> predicate = map.entryPredicate();
        Iterator<Map.Entry<K, V>> unfilteredItr = map.unfiltered().entries().iterator();
        while (unfilteredItr.hasNext()) {
            Map.Entry<K, V> entry = unfilteredItr.next();
            if (predicate.apply(entry) && Objects.equal(entry.getValue(), o)) {
                unfilteredItr.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        // Removes every visible entry whose value is in c and returns true if any entry was
        // removed. retainAll below is the same with the value test negated.
        return Iterables.removeIf(
                map.unfiltered().entries(),
                Predicates.and(map.entryPredicate(), MapEntries.valuePredicateOnEntries(Predicates.in(c))));
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return Iterables.removeIf(
                map.unfiltered().entries(),
                Predicates.and(map.entryPredicate(),
                        MapEntries.valuePredicateOnEntries(Predicates.not(Predicates.in(c)))));
    }

    @Override
    public int size() {
        return map.size();
    }
}

package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Multimap;

import java.util.Map;

/**
 * A view of the entries of another multimap that satisfy a predicate.
 */
public interface FilteringMultimap<K, V> extends Multimap<K, V> {

    /** The multimap this view filters. */
    Multimap<K, V> unfiltered();

    /** The predicate an entry must satisfy to be in this view. */
    Predicate<? super Map.Entry<K, V>> entryPredicate();
}

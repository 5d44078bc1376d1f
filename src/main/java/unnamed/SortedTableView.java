/*
 * Extends SortedMultiMap with four methods that return SortedMaps keyed by K, one of which maps
 * keys to ValueBuckets.
 */
package unnamed;

import java.util.SortedMap;

@Experimental
public interface SortedTableView<K, V>
    extends SortedMultiMap<K, V> {
   SortedMap<K,V> sortedRows();

   SortedMap<K,V> sortedColumns();

   SortedMap<K,SortedMultiMap.ValueBucket<V>> groupedValues();

   SortedMap<K,V> sortedCells();
}

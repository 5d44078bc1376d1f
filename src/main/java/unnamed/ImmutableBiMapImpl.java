/*
 * An immutable two-way map that keeps its entries in one array of alternating keys and values. The
 * forward map reads its key from offset 0 of each pair, and its inverse reads from offset 1. The
 * public constructor builds one hash table for each direction with
 * ImmutableBiMapTables.buildTable. It then creates the inverse over the same array, so both views
 * share the same entries. Lookups, entry sets and key sets all pass this view's table, array, size
 * and offset to ImmutableBiMapTables.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true, serializable = true)
public final class ImmutableBiMapImpl<K, V> extends ImmutableBiMap<K, V> {

	/**
	 * Shared empty instance: it has no hash table, size 0, and it is its own inverse.
	 */
	public static final ImmutableBiMapImpl<Object, Object> EMPTY = new ImmutableBiMapImpl<>();

	/**
	 * Hash table for this direction's keys, filled by ImmutableBiMapTables.buildTable; it is null
	 * in the empty map.
	 */
	private final transient int[] hashTable;
	/**
	 * Position of the key within each pair: 0 in the forward map and 1 in its inverse.
	 */
	private final transient int keyOffset;
	@VisibleForTesting
	public final transient Object[] keyValueTable;

	private final transient int size;
	private final transient ImmutableBiMapImpl<V, K> inverseBiMap;

	// Empty map; it is its own inverse.
	private ImmutableBiMapImpl() {
		this.hashTable = null;
		this.keyValueTable = new Object[0];
		this.keyOffset = 0;
		this.size = 0;
		this.inverseBiMap = (ImmutableBiMapImpl<V, K>) this;
	}

	@Override
	public ImmutableSet<Map.Entry<K, V>> createEntrySet() {
		return new ImmutableBiMapTables.EntrySet<>(this, keyValueTable, keyOffset, size);
	}

	@Override
	public ImmutableSet<K> createKeySet() {
		return new ImmutableBiMapTables.KeySet<>(this,
				new ImmutableBiMapTables.KeyTable<K>(keyValueTable, keyOffset, size));
	}

	@Override
	public V get(@NullableDecl Object key) {
		return (V) ImmutableBiMapTables.lookup(
				hashTable, keyValueTable, size, keyOffset, key);
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public ImmutableBiMap<V, K> inverse() {
		return inverseBiMap;
	}

	public ImmutableBiMapImpl(Object[] alternatingKeysAndValues, int size) {
		this.keyValueTable = alternatingKeysAndValues;
		this.size = size;
		this.keyOffset = 0;

		// Hash tables are sized only when there are two or more entries; for example, a size of 1
		// gives a tableSize of 0.
		int tableSize = size >= 2 ? ImmutableSet.chooseTableSize(size) : 0;
		this.hashTable = ImmutableBiMapTables.buildTable(
				keyValueTable, size, tableSize, 0);

		// The second table is built over the same array with offset 1 and handed to the inverse,
		// so the inverse can look entries up by value.
		int[] inverseHashTable = ImmutableBiMapTables.buildTable(keyValueTable, size, tableSize, 1);
		// The inverse receives this map as its own inverse, so inverse().inverse() returns this
		// instance.
		this.inverseBiMap = new ImmutableBiMapImpl<V, K>(
				inverseHashTable, keyValueTable, size, this);
	}

	private ImmutableBiMapImpl(
			int[] hashTable,
			Object[] alternatingKeysAndValues,
			int size,
			ImmutableBiMapImpl<V, K> inverse) {
		this.hashTable = hashTable;
		this.keyValueTable = alternatingKeysAndValues;
		this.keyOffset = 1;
		this.size = size;
		this.inverseBiMap = inverse;
	}

	@Override
	public boolean isPartialView() {
		return false;
	}
}

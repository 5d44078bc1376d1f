package unnamed;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import com.google.common.collect.Iterables;
import com.google.common.collect.UnmodifiableIterator;

/**
 * Implementation of {@link ImmutableMap} backed by an {@link EnumMap}.
 *
 * <p>Note: this class is here only to provide an optimized {@link ImmutableMap} for {@link Enum}
 * keys. Use {@link #create} to obtain instances.
 *
 */
@GwtCompatibility(emulated = true, serializable = true)
public final class ImmutableEnumMap<K extends Enum<K>, V> extends ImmutableMap.IteratorBasedImmutableMap<K, V> {

  public static <K extends Enum<K>, V> ImmutableMap<K, V> create(EnumMap<K, V> map) {
    switch (map.size()) {
      case 0:
        return ImmutableMap.of();
      case 1:
        // A single entry becomes a plain one-entry ImmutableMap instead of a wrapper.
        Map.Entry<K, V> entry = Iterables.getOnlyElement(map.entrySet());
        return ImmutableMap.of(entry.getKey(), entry.getValue());
      default:
        // Only maps with two or more entries reach here, which satisfies the constructor's
        // non-empty check.
        return new ImmutableEnumMap<K, V>(map);
    }
  }

  /* All fields are non-null. */
  private final transient EnumMap<K, V> delegate;

  private ImmutableEnumMap(EnumMap<K, V> delegate) {
    // The map is held as given, not copied, so the caller must not change it afterwards.
    this.delegate = delegate;
    // An empty map is rejected, so empty maps must go through create.
    ArgumentChecks.checkArgument(!delegate.isEmpty());
  }

  // All keys are distinct Enum instances, so entry key/value pairs from delegate are unique. Since
  // this iterator is read-only, the resulting entries are also immutable.
  @Override
  public UnmodifiableIterator<Map.Entry<K, V>> entryIterator() {
    return MapIterators.unmodifiableEntryIterator(delegate.entrySet().iterator());
  }

  @Override
  public boolean containsKey(@NullableDecl Object key) {
    return delegate.containsKey(key);
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ImmutableEnumMap) {
      // Unwrapping lets two instances compare by their EnumMaps. Any other Map is compared by
      // EnumMap's own equality.
      object = ((ImmutableEnumMap<?, ?>) object).delegate;
    }
    return delegate.equals(object);
  }

  @Override
  public V get(Object key) {
    return delegate.get(key);
  }

  @Override
  public UnmodifiableIterator<K> keyIterator() {
    return KeyIteratorUtil.unmodifiableIterator(delegate.keySet().iterator());
  }

  @Override
  public boolean isPartialView() {
    // All entries are held directly, so this is never a view of a larger map.
    return false;
  }

  @Override
  public int size() {
    return delegate.size();
  }

  @Override
  public Object writeReplace() {
    // Only the EnumMap is written. The field is transient, so this form carries the contents.
    return new SerializedForm<K, V>(delegate);
  }

  public static class SerializedForm<K extends Enum<K>, V> implements Serializable {
    private static final long serialVersionUID = 0;

    public final EnumMap<K, V> map;

    public SerializedForm(EnumMap<K, V> map) {
      this.map = map;
    }

    public Object readResolve() {
      // Rebuilding through the constructor repeats the non-empty check.
      return new ImmutableEnumMap<K, V>(map);
    }
  }
}

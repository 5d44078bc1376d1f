/*
 * Passes LoadingCache calls to the cache returned by delegate(), and inherits the plain Cache
 * methods from ForwardingCache. A subclass supplies delegate(). The nested
 * SimpleForwardingLoadingCache fixes delegate() to a cache given at construction.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.concurrent.ExecutionException;
import com.google.common.base.Preconditions;
import com.google.common.cache.ForwardingCache;
import com.google.common.cache.LoadingCache;

@ApiAnnotation
public abstract class ForwardingLoadingCache<K, V> extends ForwardingCache<K, V>
  implements LoadingCache<K, V>
{
  /**
   * Narrows ForwardingCache's delegate type to LoadingCache, so the loading methods below can call
   * it.
   */
  @Override
  public abstract LoadingCache<K, V> delegate();

  @Override
  public V get(K key)
    throws ExecutionException
  {
    return delegate().get(key);
  }

  @Override
  public V getUnchecked(K key) {
    return delegate().getUnchecked(key);
  }

  @Override
  public ImmutableMap<K, V> getAll(Iterable<? extends K> keys) throws ExecutionException {
    return delegate().getAll(keys);
  }

  @Override
  public V apply(K key) {
    return delegate().apply(key);
  }

  @Override
  public void refresh(K key) {
    delegate().refresh(key);
  }

  public static abstract class SimpleForwardingLoadingCache<K, V> extends ForwardingLoadingCache<K, V>
  {
    private final LoadingCache<K, V> cache;

    public SimpleForwardingLoadingCache(LoadingCache<K, V> loadingCache)
    {
      // Rejects a null cache, so delegate() never returns null.
      this.cache = Preconditions.checkNotNull(loadingCache);
    }

    @Override
    public final LoadingCache<K, V> delegate() {
      return this.cache;
    }
  }
}

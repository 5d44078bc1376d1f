/*
 * Memoizes camera characteristic values per key in a map guarded by the instance lock. Lookups
 * that miss go to a Source chosen once by API level at construction: PhysicalCameraCharacteristics
 * on P and above, LegacyCameraCharacteristics otherwise. Key sets and the raw characteristics pass
 * straight through to that source and never touch the map.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

/**
 * Caches values read from {@link CameraCharacteristics}. On API 28 and above the values come from
 * {@link PhysicalCameraCharacteristics}.
 */
public class CharacteristicsCache {

  @GuardedBy("this")
  @NonNull private final Map<CameraCharacteristics.Key<?>, Object> cache;

  @NonNull private final CharacteristicsCache.Source source;

  private CharacteristicsCache(@NonNull final CameraCharacteristics characteristics) {
    cache = new HashMap<>();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      source = new PhysicalCameraCharacteristics(characteristics);
    } else {
      source = new LegacyCameraCharacteristics(characteristics);
    }
  }

  @VisibleForTesting(otherwise = 3)
  @NonNull
  public static CharacteristicsCache create(@NonNull final CameraCharacteristics characteristics) {
    return new CharacteristicsCache(characteristics);
  }

  @Nullable
  public synchronized <T> T get(@NonNull final CameraCharacteristics.Key<T> key) {
    @SuppressWarnings("unchecked")
    T value = (T) cache.get(key);

    // A cached hit returns at once; only non-null values are ever stored.
    if (value != null) return value;

    value = source.getValue(key);

    // A null result is not stored, so a key whose source yields null is asked of the source again
    // on every call.
    if (value != null) cache.put(key, value);

    return value;
  }

  @NonNull
  public Set<String> getKeys() {
    return source.getKeys();
  }

  @NonNull
  public CameraCharacteristics getCharacteristics() {
    return source.getCharacteristics();
  }

  public interface Source {

    @NonNull
    Set<String> getKeys();

    @NonNull
    CameraCharacteristics getCharacteristics();

    @Nullable
    <T> T getValue(@NonNull final CameraCharacteristics.Key<T> key);
  }
}

/*
 * Serves one camera's characteristics through the CharacteristicsCache.Source calls by handing
 * every lookup to the single CameraCharacteristics it wraps, and reports no extra keys.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;

/**
 * Camera characteristics before API 28, where a camera has no physical cameras to list.
 */
class LegacyCameraCharacteristics implements CharacteristicsCache.Source {

    private final CameraCharacteristics characteristics;

    LegacyCameraCharacteristics(@NonNull CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @NonNull
    @Override
    public Set<String> getKeys() {
        // Collections.emptySet() is a shared immutable set, so callers must not add to it.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    public CameraCharacteristics getCharacteristics() {
        return characteristics;
    }

    @Nullable
    @Override
    public <T> T getValue(@NonNull CameraCharacteristics.Key<T> key) {
        // CameraCharacteristics.get returns null when this camera does not support the key.
        return characteristics.get(key);
    }
}

/*
 * Adapts one CameraCharacteristics object to CharacteristicsCache.Source, exposing its physical
 * camera ids as keys and passing value lookups straight through; nothing is cached here, and API
 * 28 is required because getPhysicalCameraIds appeared then.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Set;

/**
 * Camera characteristics of a camera that may be made of several physical cameras (API 28+).
 */
@RequiresApi(28)
class PhysicalCameraCharacteristics implements CharacteristicsCache.Source {

    private final CameraCharacteristics characteristics;

    PhysicalCameraCharacteristics(@NonNull CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** The ids of the physical cameras behind this logical camera. */
    @NonNull
    @Override
    public Set<String> getKeys() {
        return characteristics.getPhysicalCameraIds();
    }

    @NonNull
    @Override
    public CameraCharacteristics getCharacteristics() {
        return characteristics;
    }

    @Nullable
    @Override
    public <T> T getValue(@NonNull CameraCharacteristics.Key<T> key) {
        // CameraCharacteristics.get returns null for a key the device does not report, hence
        // @Nullable.
        return characteristics.get(key);
    }
}

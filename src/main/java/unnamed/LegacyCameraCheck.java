/*
 * A component that reports a fixed priority of 2 and offers a static test for legacy-level camera
 * hardware.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import androidx.annotation.NonNull;

public class LegacyCameraCheck implements Component {
    public static boolean isLegacyHardware(@NonNull CharacteristicsCache characteristicsCache) {
        Integer hardwareLevel = characteristicsCache.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // Returns true only when the level is reported as LEGACY and the device runs API 21
        // exactly; a missing level gives false.
        return hardwareLevel != null && hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    public LegacyCameraCheck() {
    }

    public int getPriority() {
        return 2;
    }

}

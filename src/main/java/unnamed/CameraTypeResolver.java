/*
 * Picks a camera type code by trying three sources in order: a vendor check component, a level
 * provider component, and finally a legacy check built for the given camera id. The first source
 * that is available decides the result.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.NonNull;

public class CameraTypeResolver {

    public static final int TYPE_NONE = 0;

    public static final int TYPE_SPECIAL = 1;

    public static final int TYPE_NATIVE = 2;

    public static final int TYPE_LEGACY = 3;


    /**
     * Example: with neither component present and the built processors containing a
     * LegacyCameraCheck, the result is its priority, 2, which equals TYPE_NATIVE. Without that
     * check the result is TYPE_LEGACY.
     */
    public int resolveCameraType(
        @NonNull CameraContext cameraContext,
        @NonNull String cameraId,
        @NonNull CharacteristicsCache characteristicsCache) {
        VendorCameraCheck specialCheck = Components.getComponent(VendorCameraCheck.class);
        if (specialCheck != null && specialCheck.matches(cameraContext)) {
            return TYPE_SPECIAL;
        } else {
            CameraLevelProvider levelProvider = Components.getComponent(CameraLevelProvider.class);
            if (levelProvider != null) {
                return levelProvider.getCameraType();
            } else {
                LegacyCameraCheck legacyCheck = PipelineFactory.buildProcessors(cameraId, characteristicsCache).get(LegacyCameraCheck.class);
                return legacyCheck != null ? legacyCheck.getPriority() : TYPE_LEGACY;
            }
        }
    }

    /** The data is annotation for library internal */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public @interface LibraryOnly {
    }
}

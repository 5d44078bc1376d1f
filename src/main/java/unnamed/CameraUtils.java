/*
 * Builds a camera request that filters on one camera's key, and finds the single entry in a list
 * of cameras whose key matches a given source.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;

public final class CameraUtils {
    @NonNull
    public static CameraExtras createCameraRequest(AsyncSource cameraInfo) {
        return new CameraExtras.Builder()
                .addFilter(new CameraIdFilter(cameraInfo))
                .build();
    }

    /**
     * Compares each entry's getKey() with equals against the target key and returns only the first
     * match, as an immutable one-element list. Later duplicates are ignored. An empty list, or one
     * with no match, ends in IllegalStateException.
     */
    public static List findMatchingCamera(AsyncSource cameraInfo, List availableCameras) {
        String targetKey = cameraInfo.getKey();
        for (lh arg : (List<lh>) availableCameras) {
            e40.a(arg instanceof AsyncSource);
            AsyncSource item = (AsyncSource) arg;
            if (item.getKey().equals(targetKey)) {
                return Collections.singletonList(arg);

            }
        }

        throw new IllegalStateException(
            "Unable to find camera with id " + targetKey + " from list of available cameras."

        );

    }
}

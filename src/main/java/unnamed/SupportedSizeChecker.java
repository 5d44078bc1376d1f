/*
 * Decides whether a video resolution is allowed by matching its width and height against the sizes
 * a ScaleProcessor reports. With no processor, every non-null resolution passes.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.util.Size;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SupportedSizeChecker {

    private final ScaleProcessor provider;

    private final Set<Size> supportedSizes;

    public SupportedSizeChecker(@Nullable ScaleProcessor provider) {
        this.provider = provider;

        // The sizes are copied into a HashSet once, so each isSupported call is a hash lookup.
        this.supportedSizes = provider != null ? new HashSet<>(provider.getSupportedSizes()) : Collections.emptySet();
    }

    public boolean hasProvider() {
        return provider != null;
    }

    public boolean isSupported(@Nullable Resolution videoSize) {
        if (videoSize == null) {
            return false;
        }
        if (provider == null) {
            return true;
        }
        final Size size = new Size(videoSize.getWidth(), videoSize.getHeight());
        return supportedSizes.contains(size);
    }
}

// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): a kind and size of
// output surface; one supports another of the same kind that is no larger.
package androidx.camera.core.impl;

public final class SurfaceConfig {
    public enum ConfigType {
        PRIV,
        YUV,
        JPEG,
        RAW
    }

    public enum ConfigSize {
        VGA,
        PREVIEW,
        RECORD,
        MAXIMUM
    }

    private final ConfigType type;
    private final ConfigSize size;

    /**
     * Private with no create factory, so this stub never builds one.
     */
    private SurfaceConfig(ConfigType type, ConfigSize size) {
        this.type = type;
        this.size = size;
    }

    public boolean isSupported(SurfaceConfig other) {
        return other.type == type && other.size.ordinal() <= size.ordinal();
    }
}

// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): the Exif tags of
// a captured image, collected by a Builder.
package androidx.camera.core.impl.utils;

public class ExifData {
    /**
     * Empty here, with no Exif setters or build.
     */
    public static final class Builder {
    }
}

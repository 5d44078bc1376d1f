// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): gives the default
// config of each kind of use case.
package androidx.camera.core.impl;

public interface UseCaseConfigFactory {
    enum CaptureType {
        IMAGE_CAPTURE,
        PREVIEW,
        IMAGE_ANALYSIS,
        VIDEO_CAPTURE
    }

    Config getConfig(CaptureType captureType);
}

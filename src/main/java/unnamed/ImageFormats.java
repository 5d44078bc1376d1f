/*
 * A holder that cannot be instantiated; each FormatPair subclass supplies both format ints, so the
 * two are always chosen together.
 */
package unnamed;

/**
 * Image formats used together by the camera's use cases.
 */
public final class ImageFormats {

    private ImageFormats() {
    }

    /** The formats of image capture and image analysis that are used at the same time. */
    public abstract static class FormatPair {

        public abstract int getImageCaptureFormat();

        public abstract int getImageAnalysisFormat();
    }
}

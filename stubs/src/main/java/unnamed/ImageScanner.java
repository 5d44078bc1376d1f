// Stand-in for the scanning entry of the on-device NSFW image classifier SDK (see NsfwDetector):
// scores a bitmap with the loaded model. This machine has no model runtime, so every picture
// scores as safe (nsfw 0).
package unnamed;

import android.graphics.Bitmap;

public final class ImageScanner {

    private ImageScanner() {
    }

    public static Result scan(Bitmap bitmap) {
        if (NsfwDetector.current() == null) {
            throw new IllegalStateException("detector not built");
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        return new Result(0f);
    }

    public static final class Result {
        private final float nsfw;

        Result(float nsfw) {
            this.nsfw = nsfw;
        }

        /** How likely the picture is not safe, 0..1. */
        public float nsfwScore() {
            return nsfw;
        }
    }
}

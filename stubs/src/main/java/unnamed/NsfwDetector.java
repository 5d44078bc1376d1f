// Stand-in for the on-device NSFW image classifier SDK (an open_nsfw TensorFlow Lite model run on
// the phone; not served by any registry), under the names the app's NsfwHelper uses for it: the
// detector is built once from the downloaded model file and ImageScanner scores bitmaps with it.
package unnamed;

import android.content.Context;

import java.io.File;

public class NsfwDetector {

    private static volatile NsfwDetector current;

    private final String modelPath;

    private NsfwDetector(String modelPath) {
        this.modelPath = modelPath;
    }

    /** The detector built last and not released, or null. */
    static NsfwDetector current() {
        return current;
    }

    public static class Builder {
        private Context context;
        private boolean gpu;
        private int threads = 1;
        private String modelPath;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** Whether the model runs on the GPU. */
        public Builder flag(boolean gpu) {
            this.gpu = gpu;
            return this;
        }

        /** Number of threads the model runs on. */
        public Builder count(int threads) {
            this.threads = threads;
            return this;
        }

        public Builder modelPath(String modelPath) {
            this.modelPath = modelPath;
            return this;
        }

        /** Loads the model; fails when there is no context or no model file at the path. */
        public NsfwDetector build() {
            if (context == null) {
                throw new IllegalStateException("context is null");
            }
            if (modelPath == null || !new File(modelPath).isFile()) {
                throw new IllegalStateException("model file not found: " + modelPath);
            }
            NsfwDetector detector = new NsfwDetector(modelPath);
            current = detector;
            return detector;
        }
    }

    public static class Releaser {
        /** Frees the loaded model; scanning needs a new build afterwards. */
        public static void release() {
            current = null;
        }
    }
}

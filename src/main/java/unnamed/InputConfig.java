/*
 * Wraps a camera2 input configuration of width, height and format so the same class works on every
 * API level from 21 up. The constructor picks InputConfigApi23, which holds a platform
 * InputConfiguration, on API 23 and above, and InputConfigLegacy, which holds the three ints,
 * below that. Every getter, equals, hashCode and toString goes to the chosen InputConfigImpl. wrap
 * turns a platform object into an InputConfig, and getConfiguration gives it back, or null for the
 * legacy form.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

@RequiresApi(21)
public final class InputConfig {
    /**
     * Chosen once at construction and never replaced.
     */
    private final InputConfigImpl impl;

    public InputConfig(int width, int height, int format) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new InputConfigApi23(width, height, format);
        } else {
            impl = new InputConfigLegacy(width, height, format);
        }
    }

    @Nullable
    public static InputConfig wrap(@Nullable Object inputConfiguration) {
        if (null == inputConfiguration) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // InputConfiguration only exists from API 23 on
            return null;
        }

        return new InputConfig(new InputConfigApi23(inputConfiguration));
    }

    public int getFormat() {
        return impl.getFormat();
    }

    public int getHeight3() {
        return impl.getHeight();
    }

    public int getWidth3() {
        return impl.getWidth();
    }

    @Nullable
    public Object getConfiguration() {
        return impl.getConfiguration();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof InputConfig)) {
            return false;
        }

        InputConfig param = (InputConfig) obj;
        // Equality depends on the wrapped impls, so a legacy config never equals an API 23 config.
        return impl.equals(param.impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    private InputConfig(@NonNull InputConfigImpl impl) {
        this.impl = impl;
    }

    /**
     * Common view of both storage forms. getConfiguration is null when no platform object exists.
     */
    public interface InputConfigImpl {
        @Nullable
        Object getConfiguration();

        /**
         * @see InputConfiguration#getFormat()
         */
        int getFormat();

        /**
         * @see InputConfiguration#getHeight()
         */
        int getHeight();

        /**
         * @see InputConfiguration#getWidth()
         */
        int getWidth();
    }

    @RequiresApi(23)
    public static final class InputConfigApi23 implements InputConfigImpl {
        private final InputConfiguration configuration;

        public InputConfigApi23(int width, int height, int format) {
            this(new InputConfiguration(width, height, format));
        }

        public InputConfigApi23(@NonNull Object inputConfiguration) {
            configuration = (InputConfiguration) inputConfiguration;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof InputConfigImpl)) {
                return false;
            }

            InputConfigImpl impl = (InputConfigImpl) obj;

            // Compares platform objects. Against a legacy impl, getConfiguration() returns null,
            // so the result is false.
            return Objects.equals(configuration, impl.getConfiguration());
        }

        @Override
        public int getHeight() {
            return configuration.getHeight();
        }

        @Override
        public int getWidth() {
            return configuration.getWidth();
        }

        @Override
        public int getFormat() {
            return configuration.getFormat();
        }

        @Override
        public int hashCode() {
            return configuration.hashCode();
        }

        @Override
        @Nullable
        public Object getConfiguration() {
            return configuration;
        }

        @Override
        public String toString() {
            return configuration.toString();
        }
    }

    @VisibleForTesting
    public static final class InputConfigLegacy implements InputConfigImpl {
        private final int width;

        private final int height;

        private final int format;

        public InputConfigLegacy(int width, int height, int format) {
            this.width = width;
            this.height = height;
            this.format = format;
        }

        @Override
        public boolean equals(Object obj) {
            // Matches only another legacy impl with the same width, height and format.
            if (!(obj instanceof InputConfigLegacy)) {
                return false;
            }

            InputConfigLegacy param = (InputConfigLegacy) obj;
            return param.getWidth() == width && param.getHeight() == height &&
                    param.getFormat() == format;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int hashCode() {
            // (result << 5) - result is result * 31, and ^ here is XOR. For width 1, height 2 and
            // format 3: 31^1 = 30, then 2 ^ 930 = 928, then 3 ^ 28768 = 28771.
            int result = 31 ^ width;
            result = height ^ ((result << 5) - result);
            result = format ^ ((result << 5) - result);
            return result;
        }

        @Override
        @SuppressLint("DefaultLocale")
        public String toString() {
            // Uses the same label as the platform class, so logs read the same on both paths.
            return String.format("InputConfiguration(w:%d, h:%d, format:%d)",
                    width, height, format);
        }

        @Override
        public Object getConfiguration() {
            // Always null, which keeps legacy configs from equalling platform-backed ones.
            return null;
        }
    }
}

/*
 * Holds a zoom state: minimum, maximum and current zoom plus an optional aspect ratio. The
 * constructor doesn't check that current lies between min and max, and there are no setters, so
 * values stay as given. Only getCurrentValue is open outside the library group.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.util.Rational;

import androidx.annotation.RestrictTo;

public class ZoomRange {
    private float minZoom;
    private float maxZoom;
    private float currentZoom;
    @Nullable
    private Rational aspectRatio;

    public ZoomRange(float min, float max, float current, @Nullable Rational aspectRatio) {
        this.minZoom = min;
        this.maxZoom = max;
        this.currentZoom = current;
        this.aspectRatio = aspectRatio;
    }

    public float getCurrentValue() {
        return this.currentZoom;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Nullable
    public Rational getAspectRatio() {
        return this.aspectRatio;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getMinValue() {
        return this.minZoom;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getMaxValue() {
        return this.maxZoom;
    }
}

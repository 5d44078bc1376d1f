/*
 * Holds an immutable zoom state (current, maximum and minimum zoom ratio plus linear zoom) in the
 * shape of a FloatRect, so it can go wherever a FloatRect is accepted. The edges map as left =
 * minimum, top = current, right = maximum, bottom = linear. equals and hashCode both work on the
 * raw float bits of the same four values.
 */
package unnamed;

public final class ZoomStateImpl extends FloatRect {

    private final float zoomRatio;
    private final float maxZoomRatio;
    private final float minZoomRatio;
    private final float linearZoom;

    public ZoomStateImpl(
            float zoomRatio,
            float maxZoomRatio,
            float minZoomRatio,
            float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public float getLeft() {
        return minZoomRatio;
    }

    @Override
    public float getTop() {
        return zoomRatio;
    }

    @Override
    public float getRight() {
        return maxZoomRatio;
    }

    @Override
    public float getBottom() {
        return linearZoom;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the FloatRect getters, so any FloatRect whose edges carry the same four
        // values counts as equal. floatToIntBits makes NaN equal NaN, but 0.0f differ from -0.0f.
        if (o instanceof FloatRect) {
            FloatRect that = (FloatRect) o;
            return (Float.floatToIntBits(this.zoomRatio)
                    == Float.floatToIntBits(that.getTop()))
                    && (Float.floatToIntBits(this.maxZoomRatio)
                    == Float.floatToIntBits(that.getRight()))
                    && (Float.floatToIntBits(this.minZoomRatio)
                    == Float.floatToIntBits(that.getLeft()))
                    && (Float.floatToIntBits(this.linearZoom)
                    == Float.floatToIntBits(that.getBottom()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each value, in a fixed order. Equal bit patterns
        // give equal hashes, which keeps this consistent with equals for two ZoomStateImpl
        // objects.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(zoomRatio);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(maxZoomRatio);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(minZoomRatio);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(linearZoom);
        return h$;
    }

    @Override
    public String toString() {
        // The text uses the field names, not the edge names that the getters expose.
        return "ImmutableZoomState{"
                + "zoomRatio=" + zoomRatio + ", "
                + "maxZoomRatio=" + maxZoomRatio + ", "
                + "minZoomRatio=" + minZoomRatio + ", "
                + "linearZoom=" + linearZoom
                + "}";
    }
}

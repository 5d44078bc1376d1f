/*
 * Collects settings for a GradientBorderDrawable and passes them to its constructor in build; each
 * setter returns the same builder for chaining. Fields that are never set keep their defaults. The
 * two colour arrays start out referring to the shared GradientBorderDrawable.DEFAULT_COLORS array.
 * build can be called more than once, and each call makes a new drawable from the current values.
 */
package unnamed;

public class StyleBuilder {
    private int alpha = 1;
    private int[] strokeDash = GradientBorderDrawable.DEFAULT_COLORS;
    /**
     * Null unless set, and build passes null through as is; fillStops behaves the same way.
     */
    private float[] strokeIntervals;
    private int red = 0xFF;
    private int green = 0x01;
    private int[] fillColors = GradientBorderDrawable.DEFAULT_COLORS;
    private float[] fillStops;
    private int blue = 0xFF;
    private float width = GradientBorderDrawable.DEFAULT_STROKE_WIDTH;
    private float offset = 0;
    private int mode = 1;
    private int flags = 0b01;

    public GradientBorderDrawable build() {
        // The argument order must match the constructor's parameter positions, since many are ints
        // or floats that would still compile if swapped.
        return new GradientBorderDrawable(
                alpha,
                strokeDash,
                strokeIntervals,
                red,
                green,
                fillColors,
                fillStops,
                blue,
                width,
                offset,
                mode,
                flags);
    }

    public StyleBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public StyleBuilder setFillColorPair(int fillColor) {
        // Stores a two-entry array holding the same value, so setFillColorPair(c) yields {c, c}.
        this.fillColors = new int[]{fillColor, fillColor};
        return this;
    }

    public StyleBuilder setFillColors(int[] fillColors) {
        // Stores the caller's array itself, so later changes to it show up in the next build.
        this.fillColors = fillColors;
        return this;
    }

    public StyleBuilder setBlue(int blue) {
        this.blue = blue;
        return this;
    }

    public StyleBuilder setGreen(int green) {
        this.green = green;
        return this;
    }

    public StyleBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public StyleBuilder setFillStops(float[] fillStops) {
        this.fillStops = fillStops;
        return this;
    }

    public StyleBuilder setStrokeDashPair(int strokeDash) {
        // Stores a two-entry array holding the same value, so setStrokeDashPair(d) yields {d, d}.
        this.strokeDash = new int[]{strokeDash, strokeDash};
        return this;
    }

    public StyleBuilder setStrokeDash(int[] strokeDash) {
        // Stores the caller's array itself, so later changes to it show up in the next build.
        this.strokeDash = strokeDash;
        return this;
    }

    public StyleBuilder setRed(int red) {
        this.red = red;
        return this;
    }


    public StyleBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public StyleBuilder setStrokeIntervals(float[] strokeIntervals) {
        this.strokeIntervals = strokeIntervals;
        return this;
    }

    public StyleBuilder setWidth(float width) {
        this.width = width;
        return this;
    }

    public StyleBuilder setOffset(float offset) {
        this.offset = offset;
        return this;
    }
}

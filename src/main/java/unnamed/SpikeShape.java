/*
 * Edge treatment that draws a straight edge with one triangular spike at its midpoint, pointing to
 * one side or the other by the upward flag.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;
import com.google.android.material.shape.EdgeTreatment;

@Experimental("The shapes API is currently experimental and subject to change")
public class SpikeShape extends EdgeTreatment {
    private final float amplitude;
    private final boolean upward;


    public SpikeShape(float amplitude, boolean upward) {
        this.amplitude = amplitude;
        this.upward = upward;
    }


    @Override
    public void getEdgePath(float trimFactor, float scale, ShapePath builder) {
        // trimFactor serves as the edge length, so width is its midpoint; e.g. length 100,
        // amplitude 10, scale 1 gives (40,0), (50,10), (60,0), then (100,0).
        float width = trimFactor / 2;
        builder.lineTo(width - amplitude * scale, 0);
        builder.lineTo(width, (upward ? amplitude : -amplitude) * scale);
        builder.lineTo(width + amplitude * scale, 0);
        builder.lineTo(trimFactor, 0);
    }
}

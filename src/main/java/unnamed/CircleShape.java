package unnamed;

import com.google.android.material.shape.ShapePath;

/** Draws a straight cut of the given size along the given angle. */
@Experimental("The shapes API is currently experimental and subject to change")
public class CircleShape extends ShapesApi {

    private final float radius;

    /** Creates a new instance. */
    public CircleShape(float radius) {
        this.radius = radius;
    }

    @Override
    public void addShape(float angle, float interpolation, ShapePath circlePath) {
        // Draws one segment from (0, r·t) to (r·sin a·t, r·cos a·t), with the angle in radians. At
        // angle 0 both points coincide, and interpolation 0 collapses the segment to the origin.
        circlePath.reset(0.0F, radius * interpolation);
        circlePath.lineTo(
                (float) (radius * Math.sin(angle) * interpolation),
                (float) (radius * Math.cos(angle) * interpolation));
    }
}

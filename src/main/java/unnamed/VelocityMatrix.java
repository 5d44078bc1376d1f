/*
 * Holds per-frame offset, linear velocity, angular velocity and rotation taken from motion curves,
 * and applies them to a point's x and y values. Most setters read the slope of spline or
 * oscillator curves at a given time; setRotation also takes the curve's value. A null curve is
 * skipped, so the earlier value survives. applyVelocity then adds the stored values into a
 * two-element array in place.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.SplineSet;
import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;

public class VelocityMatrix {
    private static String TAG = "VelocityMatrix";
    public float xVelocity;
    public float yVelocity;
    public float angularVelocity;
    public float yOffset;
    public float xOffset;
    public float rotation;

    /**
     * Rotation is not reset here.
     */
    public void reset(){
        xVelocity = yVelocity = angularVelocity = xOffset = yOffset = 0.0f;
    }

    public void setVelocity(SplineSet curve, SplineSet curve2, float time) {
        if (curve != null) {
            this.xVelocity = curve.getSlope(time);
        }
        if (curve2 != null) {
            this.yVelocity = curve2.getSlope(time);
        }
    }

    public void setVelocityKeyframes(KeyCycleOscillator curve, KeyCycleOscillator curve2, float time) {
        if (curve != null) {
            this.xVelocity = curve.getSlope(time);
        }
        if (curve2 != null) {
            this.yVelocity = curve2.getSlope(time);
        }
    }

    public void setAngularVelocity(SplineSet curve, float time){
        if (curve != null) {
            this.angularVelocity = curve.getSlope(time);
        }
    }

    /**
     * Offsets are also taken as curve slopes, not as curve values.
     */
    public void setOffset(SplineSet curve, SplineSet curve2, float time) {
        if (curve != null) {
            this.xOffset = curve.getSlope(time);
        }
        if (curve2 != null) {
            this.yOffset = curve2.getSlope(time);
        }
    }


    // Adds offset, linear and angular velocity for a position given as 0..1 fractions of width and height.
    public void applyVelocity(float xFraction, float yFraction, int width, int height, float[] values) {
        float valueX = values[0];
        float valueY = values[1];
        // Maps a fraction from 0..1 to -1..1, so 0 gives -1, 0.5 gives 0 and 1 gives 1; e.g.
        // xFraction 1, xOffset 2, xVelocity 10 and no angular velocity add 12 to values[0].
        float dx = (xFraction - 0.5f) * 2.0f;
        float dy = (yFraction - 0.5f) * 2.0f;
        valueX += this.xOffset;
        valueY += this.yOffset;
        valueX += this.xVelocity * dx;
        valueY += this.yVelocity * dy;
        // Both angles are stored in degrees; the angular term turns the scaled point by rotation
        // and scales it by angular velocity in radians, so with rotation 0, values[1] gains
        // width*dx times that velocity.
        float radians = (float) Math.toRadians((double) this.rotation);
        float radians2 = (float) Math.toRadians((double) this.angularVelocity);

        double rotatedX = -width * dx * Math.sin(radians);
        double scaledY = height * dy;
        valueX += (float) (rotatedX - Math.cos(radians) * scaledY) * radians2;
        valueY += radians2 * (float) (width * dx * Math.cos(radians) - scaledY * Math.sin(radians));

        values[0] = valueX;
        values[1] = valueY;
    }

    public void setOffsetKeyframes(KeyCycleOscillator curve, KeyCycleOscillator curve2, float time) {
        if (curve != null) {
            this.xOffset = curve.getSlope(time);
        }
        if (curve2 != null) {
            this.yOffset = curve2.getSlope(time);
        }
    }

    /**
     * Unlike setAngularVelocity, this also sets rotation, taken from the curve's value rather than
     * its slope.
     */
    public void setRotation(KeyCycleOscillator curve, float time){
        if (curve != null) {
            this.angularVelocity = curve.getSlope(time);
            this.rotation = curve.get(time);
        }

    }

}

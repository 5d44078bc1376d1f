/*
 * Declares a float-to-float interpolation plus a read of a current float value.
 */
package unnamed;

public interface FloatInterpolator {

    float getInterpolation(float input);

    float getValue();

}

/*
 * Declares interpolation, reversal check, value formatting, offset and base-value operations for
 * implementations.
 */
package unnamed;

public interface Easing {
    float getInterpolation(float f);

    boolean isReversed();

    String format(String str, float f);

    float applyOffset(float f);

    float getBaseValue();
}

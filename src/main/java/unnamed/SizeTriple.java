/*
 * Immutable value of three Sizes; the AutoValue-generated class built by of supplies equals,
 * hashCode and toString over all three.
 */
package unnamed;

import android.util.Size;

@AutoValue
abstract public class SizeTriple {
    public abstract Size getFirstSize();
    public abstract Size getSecondSize();
    public abstract Size getThirdSize();

    public static SizeTriple of(Size firstSize, Size secondSize, Size thirdSize) {
        return new AutoValue_SizeTriple(firstSize, secondSize, thirdSize);
    }
}

/*
 * Immutable pair of an index and a weight, with value-based equality and hashing.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class IntFloatPair {
    public static final int INITIAL_INDEX = 0;

    public final int index;
    public final float weight;

    /**
     * Creates an instance with the given index and weight.
     */
    public IntFloatPair(int index, float weight) {
        this.index = index;
        this.weight = weight;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || IntFloatPair.class != o.getClass()) {
            return false;
        }
        IntFloatPair other = (IntFloatPair) o;
        // Unlike ==, Float.compare treats NaN as equal to itself and 0.0 as different from -0.0.
        return index == other.index && Float.compare(other.weight, weight) == 0;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + index;
        // floatToIntBits makes the same distinctions, so pairs that are equal under equals also
        // hash alike.
        result = 31 * result + Float.floatToIntBits(weight);
        return result;
    }
}

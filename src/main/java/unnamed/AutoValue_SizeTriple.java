/*
 * Stores three non-null Size values for SizeTriple and gives them value semantics. The constructor
 * checks the arguments in order and throws a NullPointerException naming the first null one.
 * equals accepts any SizeTriple, not only this class, and compares the three sizes through its
 * getters.
 */
package unnamed;

import android.util.Size;

/**
 * The value implementation of {@link SizeTriple}: rejects null sizes and compares by all three.
 */
final class AutoValue_SizeTriple extends SizeTriple {

    private final Size firstSize;
    private final Size secondSize;
    private final Size thirdSize;

    AutoValue_SizeTriple(Size firstSize, Size secondSize, Size thirdSize) {
        if (firstSize == null) {
            throw new NullPointerException("Null firstSize");
        }
        this.firstSize = firstSize;
        if (secondSize == null) {
            throw new NullPointerException("Null secondSize");
        }
        this.secondSize = secondSize;
        if (thirdSize == null) {
            throw new NullPointerException("Null thirdSize");
        }
        this.thirdSize = thirdSize;
    }

    @Override
    public Size getFirstSize() {
        return firstSize;
    }

    @Override
    public Size getSecondSize() {
        return secondSize;
    }

    @Override
    public Size getThirdSize() {
        return thirdSize;
    }

    @Override
    public String toString() {
        return "SizeTriple{firstSize=" + firstSize + ", secondSize=" + secondSize
                + ", thirdSize=" + thirdSize + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SizeTriple) {
            SizeTriple that = (SizeTriple) o;
            // The fields cannot be null after the constructor, so they are dereferenced without
            // checks.
            return firstSize.equals(that.getFirstSize())
                    && secondSize.equals(that.getSecondSize())
                    && thirdSize.equals(that.getThirdSize());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field hash is mixed in with XOR and then multiplied by 1000003, so swapping two
        // sizes changes the result. Equal triples give equal hashes, as equals requires.
        int h = 1000003;
        h ^= firstSize.hashCode();
        h *= 1000003;
        h ^= secondSize.hashCode();
        h *= 1000003;
        h ^= thirdSize.hashCode();
        return h;
    }
}

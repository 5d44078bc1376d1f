/*
 * Immutable triple of ints with value-based equality that round-trips through an Android Bundle.
 * toBundle stores each field under a key derived from its index, and BUNDLE_CREATOR reads the same
 * keys back.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class IntTriple implements Bundleable {

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface TypeUseMarker {
    }

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;

    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    /**
     * All three fields are MODE_NONE (0), which is also what BUNDLE_CREATOR yields for a Bundle
     * that has none of the keys.
     */
    public static final IntTriple EMPTY = new IntTriple(MODE_NONE, MODE_NONE, MODE_NONE);

    public IntTriple(int firstValue, int secondValue, int thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        IntTriple other = (IntTriple) obj;
        return this.firstValue == other.firstValue
                && this.secondValue == other.secondValue
                && this.thirdValue == other.thirdValue;
    }

    @Override
    public int hashCode() {
        // For (1, 2, 3): 17*31+1 = 528, 528*31+2 = 16370, 16370*31+3 = 507473; it uses the same
        // three fields as equals, so equal triples hash alike.
        int result = 17;
        result = 31 * result + firstValue;
        result = 31 * result + secondValue;
        result = 31 * result + thirdValue;
        return result;
    }

    // BundleConvertible implementation.

    private static final int KEY_FIELD_0 = 0;
    private static final int KEY_FIELD_1 = 1;
    private static final int KEY_FIELD_2 = 2;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(keyFor(KEY_FIELD_0), firstValue);
        bundle.putInt(keyFor(KEY_FIELD_1), secondValue);
        bundle.putInt(keyFor(KEY_FIELD_2), thirdValue);
        return bundle;
    }

    /**
     * Character.MAX_RADIX is 36, so indices 0, 1 and 2 become the keys "0", "1" and "2"; changing
     * an index would stop earlier Bundles from restoring that field.
     */
    private static String keyFor(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /**
     * Object that can restore {@link IntTriple} from a {@link Bundle}.
     */

    public static final Bundleable.Creator<IntTriple> BUNDLE_CREATOR =
            bundle -> {
                // A missing key falls back to MODE_NONE rather than failing.
                int firstValue = bundle.getInt(keyFor(KEY_FIELD_0), MODE_NONE);
                int secondValue = bundle.getInt(keyFor(KEY_FIELD_1), MODE_NONE);
                int thirdValue = bundle.getInt(keyFor(KEY_FIELD_2), MODE_NONE);
                return new IntTriple(firstValue, secondValue, thirdValue);
            };
}

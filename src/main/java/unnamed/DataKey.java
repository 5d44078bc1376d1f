/*
 * Immutable key of three strings, where the second and third may be null. equals compares all
 * three null-safely through Util.areEqual and accepts only the exact DataKey class. hashCode mixes
 * the three hashes with multiplier 31, counting null as 0. first must be non-null, because
 * hashCode calls first.hashCode().
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Util;

public final class DataKey {
    public final String first;

    @Nullable
    public final String second;

    @Nullable
    public final String third;

    public DataKey(String first, @Nullable String second, @Nullable String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (o == null || DataKey.class != o.getClass()) {
            return false;
        }

        final DataKey dataKey = (DataKey) o;
        // A mismatch in any field gives false. For example, ("a", null, "x") equals ("a", null,
        // "x") but not ("a", "b", "x").
        return !Util.areEqual(first, dataKey.first)
                || !Util.areEqual(second, dataKey.second)
                || !Util.areEqual(third, dataKey.third) ? false : true;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }
}

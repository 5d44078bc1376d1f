/*
 * Holds five nullable strings with value equality. Two tuples are equal when each pair of fields
 * matches through Util.areEqual, so null equals only null. hashCode mixes the same five fields in
 * the same order, so equal tuples hash alike.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import androidx.annotation.Nullable;

public final class StringTuple {
    @Nullable public final String first;
    @Nullable public final String second;
    @Nullable public final String third;
    @Nullable public final String fourth;
    @Nullable public final String fifth;

    public StringTuple(@Nullable String first, @Nullable String second, @Nullable String third, @Nullable String fourth, @Nullable String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof StringTuple)) return false;

        // The local named second hides the field of the same name, which is why the field is read
        // as this.second.
        StringTuple second;
        second = (StringTuple) o;
        return Util.areEqual(first, second.first) && Util.areEqual(this.second, second.second) && Util.areEqual(third, second.third) && Util.areEqual(fourth, second.fourth) && Util.areEqual(fifth, second.fifth);
    }

    @Override
    public int hashCode() {
        // Seeded with 17, then each field in turn is multiplied in by 31, with null counted as 0.
        // Order matters, so ("a", null, …) and (null, "a", …) usually hash differently.
        int result = 17;
        result = result *31 + (this.first!=null?this.first.hashCode():0);
        result = result *31 + (this.second!=null?this.second.hashCode():0);
        result = result *31 + (this.third!=null?this.third.hashCode():0);
        result = result *31 + (this.fourth!=null?this.fourth.hashCode():0);
        result = result *31 + (this.fifth!=null?this.fifth.hashCode():0);
        return result;
    }
}

/*
 * Source-only annotation holding bit-flag constants, plus FLAG_UNSET (-1) for "not set".
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IntFlags {
    int FLAG_UNSET = -1;

    int FLAG_NONE = 0;

    int FLAG_FIRST = 1;

    int FLAG_SECOND = 1<<1;

    /**
     * 1 | 2 = 3, both flag bits set.
     */
    int FLAG_THIRD = FLAG_FIRST | FLAG_SECOND;


}

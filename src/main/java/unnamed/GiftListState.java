/*
 * Source-only annotation that declares six int state codes, 0 to 5, which the compiler drops from
 * class files.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface GiftListState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
    int STATE_5 = 5;
}

/*
 * Source-retained annotation grouping four int state constants, with -1 for none.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateDef {

    int STATE_NONE   = -1;
    int STATE_FIRST  = 0;
    int STATE_SECOND = 1;
    int STATE_THIRD  = 2;
}

/*
 * A marker annotation that documents an inclusive numeric range. It is kept in class files but is
 * not visible through reflection at run time.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documents the inclusive range a numeric field, parameter or return value holds, e.g.
 * {@code @ValueRange(from = 0, to = 100)} for a percentage. Not checked at run time.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface ValueRange {
    // Defaults to Long.MIN_VALUE, so setting only to gives a range with no lower bound.
    long from() default Long.MIN_VALUE;

    // Defaults to Long.MAX_VALUE, so setting only from gives a range with no upper bound.
    long to() default Long.MAX_VALUE;
}

package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated value (return, parameter or field) is never null.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonNull2 {
}

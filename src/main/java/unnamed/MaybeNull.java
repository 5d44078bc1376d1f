package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated value may be null; callers check before use.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface MaybeNull {
}

package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type for internal use only.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Internal {}

package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type that relies on platform features not available on every target.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonPortable {}

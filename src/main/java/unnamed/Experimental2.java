package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type as part of an experimental API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Experimental2 {}

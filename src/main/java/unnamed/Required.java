package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method every implementation must supply.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Required {}

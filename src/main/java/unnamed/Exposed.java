package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member left public for use from outside its own component.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Exposed {}

package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Asks shrinkers to keep the members of the annotated type under their names.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepMembers {}

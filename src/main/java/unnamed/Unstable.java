package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API whose signature or behaviour may still change between releases.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Unstable {}

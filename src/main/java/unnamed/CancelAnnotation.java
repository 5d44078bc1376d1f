package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method that must be called on the main thread.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CancelAnnotation {}

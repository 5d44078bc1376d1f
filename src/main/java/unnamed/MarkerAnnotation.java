package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type that serves only as a tag.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface MarkerAnnotation {}

/*
 * Annotation recorded in class files but not readable by reflection at run time.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an experimental API; the optional text says why.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Experimental {
    /**
     * Empty when no reason is given.
     */
    String value() default "";
}

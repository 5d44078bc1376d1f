/*
 * Holds one annotation in a class that cannot be instantiated.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotations for API that is only partly available on some platforms.
 */
public final class PartialAvailability {

    private PartialAvailability() {
    }

    /** Marks a member whose availability is limited as the text explains. */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
    @Documented
    public @interface Incompatible {
        String value();
    }
}

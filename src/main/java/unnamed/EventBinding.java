/*
 * Marker for methods or annotations, holding an attribute name and an event that defaults to
 * empty.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE})
public @interface EventBinding {
    String attribute();

    String event() default "";
}

/*
 * Annotation allowed only on types, grouping several TypeHandler entries in its value array.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * @see TypeHandler
 */
@Target({ElementType.TYPE})
public @interface TypeHandlers {
    TypeHandler[] value();
}

/*
 * Groups several AttributeSetter mappings on one class; like those mappings, it is kept only in
 * source.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The {@link AttributeSetter} mappings a binding class declares. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface AttributeSetters {
    AttributeSetter[] value();
}

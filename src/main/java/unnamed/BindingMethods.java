/*
 * Groups BindingMethod entries on a type. It is source-retained.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The {@link BindingMethod} mappings a binding-adapter class declares. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface BindingMethods {
    BindingMethod[] value();
}

/*
 * Declares a field annotation with an optional string value, kept in source only and dropped at
 * compile time.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldTag2 {
    String value() default "" ;
}

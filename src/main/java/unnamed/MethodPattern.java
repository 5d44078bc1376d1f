/*
 * Runtime-retained method annotation that carries annotation, kind and pattern strings for
 * reflection; all three are required.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodPattern {
    String annotation();

    String kind();

    String pattern();
}

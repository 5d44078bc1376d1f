/*
 * Runtime-visible method annotation carrying two strings, value and argNames, both defaulting to
 * empty.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodHint {
  String value() default "";

  String argNames() default "";
}

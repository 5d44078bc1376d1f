/*
 * Declares a field annotation, kept only in source, holding a value, a name and a uniqueness flag
 * defaulting to false.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface FieldLabel
{
	String value() default "";

	String name() default "";

	boolean unique() default false;
}

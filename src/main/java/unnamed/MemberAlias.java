/*
 * Annotation kept at runtime on fields and methods; it carries an array of strings, empty unless
 * one is given.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface MemberAlias {

	String[] value() default {};

}

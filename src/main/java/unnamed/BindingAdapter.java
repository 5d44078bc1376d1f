/*
 * A binding-adapter marker kept in source only. The compiler discards it, so it has no effect at
 * runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that applies the named layout attributes to a view (first parameter the
 * view, then one value per attribute). With requireAll false the method also applies when only
 * some of the attributes are set; the others arrive as their default (null, 0, false).
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    /**
     * Defaults to true, so the method applies only when every named attribute is set.
     */
    boolean requireAll() default true;
}

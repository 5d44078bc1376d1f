/*
 * Names a view type, one of its attributes and the method that maps them. It is source-retained.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Data-binding mapping of a layout attribute to the setter (or getter) a view type uses for it,
 * e.g. "android:checkedButton" on RadioGroup to getCheckedRadioButtonId. Used inside
 * {@link BindingMethods}; the app has no data-binding compiler, so it only documents the mapping.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface BindingMethod {
    // @Target({}) means this annotation can only appear as an element of another annotation, such
    // as BindingMethods.
    Class<?> type();

    String attribute();

    String method();
}

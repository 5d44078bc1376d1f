/*
 * Declares one attribute-to-setter mapping. SOURCE retention removes it after compilation, and the
 * empty target list means it can appear only as a value inside another annotation.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a layout attribute to the setter of a view type, e.g. "android:popupBackground" on Spinner
 * to setPopupBackgroundDrawable. Used inside {@link AttributeSetters}.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface AttributeSetter {
    String attribute();

    String method();

    Class<?> type();
}

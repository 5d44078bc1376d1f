/*
 * Marks a field for use only within the library group. SOURCE retention keeps it out of class
 * files, so only source-level tools see it.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public @interface FieldRestrictedToLibrary {
}

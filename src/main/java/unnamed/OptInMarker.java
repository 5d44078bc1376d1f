/*
 * Marker annotation whose uses need an explicit opt-in; it is kept in class files but not at
 * runtime.
 */
package unnamed;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
public @interface OptInMarker {
}

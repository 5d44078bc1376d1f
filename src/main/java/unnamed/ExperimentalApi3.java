/*
 * Marker annotation that makes callers of annotated APIs opt in explicitly.
 */
package unnamed;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
public @interface ExperimentalApi3 {
}

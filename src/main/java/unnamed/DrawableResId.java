package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated int is a drawable resource id (R.drawable).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DrawableResId {
}

package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated int is a style resource id (R.style).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface StyleResParam {
}

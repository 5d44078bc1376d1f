/*
 * Retained at runtime, so reflection can read the stored name and the integer type code of each
 * annotated record field.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name and value type a field of a {@link RecordType} record is stored under.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RecordField {
    String name();

    int type();
}

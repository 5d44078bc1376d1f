package unnamed;

import java.lang.reflect.Field;
import org.aspectj.lang.Signature;

/**
 * Pairs a reflected Field with the class that owns it.
 */
public interface ReflectedField extends Signature {
    /**
     * Returns the Java {@link Field}.
     */
    Field getField();

    /**
     * Returns the field's Java {@link Class}.
     */
    Class getFieldType();
}

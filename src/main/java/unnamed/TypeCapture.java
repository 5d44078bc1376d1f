/*
 * Reads a generic argument at run time from a subclass's superclass declaration.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.common.base.Preconditions;

/**
 * Captures the type argument that a subclass gives this class.
 */
public abstract class TypeCapture<T> {

    /**
     * Returns the type argument of the direct generic superclass of the subclass.
     */
    public final Type capture() {
        // For new TypeCapture<List<String>>() {} this is TypeCapture<List<String>>, so capture
        // returns List<String>. A non-generic subclass of such a subclass sees a plain Class and
        // fails the check with IllegalArgumentException.
        Type superclass = getClass().getGenericSuperclass();
        Preconditions.checkArgument(superclass instanceof ParameterizedType, "%s isn't parameterized", superclass);
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}

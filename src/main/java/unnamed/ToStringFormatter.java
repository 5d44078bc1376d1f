package unnamed;

import androidx.annotation.NonNull;

/**
 * Formats an object by calling the object's {@link Object#toString} method.
 */
public class ToStringFormatter implements ObjectFormatter {

    /**
     * A null object throws NullPointerException here.
     */
    @Override
    public String format(@NonNull Object object) {
        return object.toString();
    }
}

/*
 * Wraps a value so that the wrapper's equality and hash follow that value, which lets it serve as
 * a map key.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * An identity made from a value: two are equal when their values are equal.
 */
public final class Factory2 {

    private final Object value;

    private Factory2(Object value) {
        this.value = value;
    }

    @NonNull
    public static Factory2 create(@NonNull Object value) {
        return new Factory2(value);
    }

    @Override
    public boolean equals(Object o) {
        // The value must be non-null, as create requires, because both equals and hashCode call it
        // directly.
        return o instanceof Factory2 && ((Factory2) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}

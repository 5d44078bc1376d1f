package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/**
 * Static accessor returning the Factory2 held in Transformer's static defaultFactory field.
 */
public final class ThemeAccessor {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public static Factory2 getDefault(final Transformer t) {
        return Transformer.defaultFactory;
    }
}

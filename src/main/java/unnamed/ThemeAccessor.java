package unnamed;

import androidx.annotation.RestrictTo;

public final class ThemeAccessor {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public static Factory2 getDefault(final Transformer t) {
        return Transformer.defaultFactory;
    }
}

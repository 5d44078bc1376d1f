/*
 * Base class whose four item getters each return null unless a subclass overrides them, so callers
 * must handle a null handle from any getter.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class ComponentProvider {
    @Nullable
    public ComponentHandle getPrimaryItem() {
        return null;
    }

    @Nullable
    public ComponentHandle getQuaternaryItem() {
        return null;
    }

    @Nullable
    public ComponentHandle getSecondaryItem() {
        return null;
    }

    @Nullable
    public ComponentHandle getTertiaryItem() {
        return null;
    }
}

/*
 * Supplies one fixed AbstractRenderer, checking on every get that it is non-null, so a missing
 * instance fails at lookup with a NullPointerException.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class NonNullProvider implements ValueSupplier {
    public final AbstractRenderer instance;

    public NonNullProvider(AbstractRenderer abstractRenderer) {
        this.instance = abstractRenderer;
    }

    @Override
    public final Object get() {
        AbstractRenderer abstractRenderer = this.instance;
        Preconditions.checkNotNull(abstractRenderer);
        return abstractRenderer;
    }
}

/*
 * Supplies its stored ValueSource itself as the value.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ProviderSupplier implements ValueSupplier {
    public final ValueSource source;

    
    public ProviderSupplier(ValueSource source) {
        this.source = source;
    }

    @Override public final Object get() {
        ValueSource source = this.source;
        // Throws NullPointerException when the supplier was built with null.
        Preconditions.checkNotNull(source);

        return source;
    }
}

/*
 * Hands out the wrapped Source from get. A null source is detected only there, where Guava's
 * checkNotNull throws NullPointerException.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class SourceSupplier implements ValueSupplier {
    public final Source source;

    public SourceSupplier(Source source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Source source = this.source;
        Preconditions.checkNotNull(source);
        return source;
    }
}

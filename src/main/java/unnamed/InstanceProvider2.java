/*
 * Supplies one fixed ProvidedValue through ValueSupplier; get throws a NullPointerException from
 * checkNotNull if the provider was built with null.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class InstanceProvider2 implements ValueSupplier {
    public final ProvidedValue instance;

    @Override
    public final Object get() {
        ProvidedValue instance = this.instance;
        Preconditions.checkNotNull(instance);
        return instance;
    }

    public InstanceProvider2(ProvidedValue instance) {
        this.instance = instance;

    }
}

/*
 * Supplies one fixed ServiceHandle as a ValueSupplier; get throws a NullPointerException from
 * checkNotNull if the handle given to the constructor was null.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class InstanceProvider3 implements ValueSupplier {
  public final ServiceHandle instance;

  public InstanceProvider3(ServiceHandle instance) {
    this.instance = instance;
  }

  @Override
  public final Object get() {
    ServiceHandle instance = this.instance;
    Preconditions.checkNotNull(instance);
    return instance;
  }
}

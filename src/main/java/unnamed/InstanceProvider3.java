package unnamed;

public final class InstanceProvider3 implements ValueSupplier {
  public final ServiceHandle instance;

  public InstanceProvider3(ServiceHandle instance) {
    this.instance = instance;
  }

  @Override
  public final Object get() {
    ServiceHandle instance = this.instance;
    // The check runs on every get(), not at construction.
    NullChecks.checkNotNull(instance);
    return instance;
  }
}

package unnamed;

public final class NonNullProvider implements ValueSupplier {
    public final AbstractRenderer instance;

    public NonNullProvider(AbstractRenderer abstractRenderer) {
        this.instance = abstractRenderer;
    }

    @Override
    public final Object get() {
        // Runs the not-null check on every call before returning the held renderer.
        AbstractRenderer abstractRenderer = this.instance;
        NullChecks.checkNotNull(abstractRenderer);
        return abstractRenderer;
    }
}

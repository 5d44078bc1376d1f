package unnamed;

public final class SourceSupplier implements ValueSupplier {
    public final Source source;

    public SourceSupplier(Source source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Source source = this.source;
        NullChecks.checkNotNull(source);
        return source;
    }
}

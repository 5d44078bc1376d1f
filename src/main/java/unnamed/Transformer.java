package unnamed;

/**
 * A list transformer; {@link ThemeAccessor#getDefault} gives its default factory identity.
 */
public interface Transformer {

    Factory2 defaultFactory = Factory2.create(Transformer.class);
}

package unnamed;

@FunctionalInterface
public interface ThrowingTransformer<I, O> {

    Single<O> apply(@NonNull final I i) throws Exception;
}

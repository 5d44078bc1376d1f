package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A null result passed to onSuccess still means success, not failure.
 */
@Experimental
public interface ResultCallback6<V> {
    /**
     * Invoked when the computation completed successfully.
     *
     * @param result the result of the computation, may be null
     */
    void onSuccess(@NullableDecl V result);

    /**
     * Invoked when the computation failed.
     *
     * @param t The failure cause
     */
    void onFailure(Throwable t);
}

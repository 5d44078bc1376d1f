/*
 * Holds only the Trusted marker interface; the private constructor keeps this holder from being
 * instantiated.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Types shared by the future classes of this package.
 */
public final class FutureSupport {

    private FutureSupport() {
    }

    /** A future of this package whose methods are final and behave as documented. */
    public interface Trusted<V> extends ListenableFuture<V> {
    }
}

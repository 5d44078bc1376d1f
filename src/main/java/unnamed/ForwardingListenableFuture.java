/*
 * Future wrapper that sends every call to the ListenableFuture returned by delegate().
 * ForwardingFuture handles the plain Future methods, and addListener here covers ListenableFuture.
 * SimpleForwardingListenableFuture fixes that delegate once, at construction.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ForwardingFuture;

@CanIgnoreReturnValue
@Experimental
public abstract class ForwardingListenableFuture<V> extends ForwardingFuture<V> implements ListenableFuture<V> {

    /**
     * Narrows the return type, so addListener can reach the delegate's listener support.
     */
    @Override
    public abstract ListenableFuture<? extends V> delegate();

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate().addListener(listener, exec);
    }

    /**
     * Subclasses override only the methods they want to change. Everything else still forwards to
     * the fixed future.
     */
    public abstract static class SimpleForwardingListenableFuture<V> extends ForwardingListenableFuture<V> {

        private final ListenableFuture<V> future;

        public SimpleForwardingListenableFuture(ListenableFuture<V> delegate) {
            // A null delegate fails here with NullPointerException, so delegate() never returns
            // null.
            this.future = Preconditions.checkNotNull(delegate);
        }

        @Override
        public final ListenableFuture<V> delegate() {
            return future;
        }
    }
}

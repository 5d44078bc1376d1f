package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;

@CanIgnoreReturnValue
@Experimental
public abstract class ForwardingListenableFuture<V> extends AbstractFuture<V> implements Single<V> {

    @Override
    public abstract Single<? extends V> delegate();

    @Override
    public void addListener(Runnable listener, Executor exec) {
        // Listeners attach to the delegate, so they fire on the delegate's completion.
        delegate().addListener(listener, exec);
    }

    public abstract static class SimpleForwardingListenableFuture<V> extends ForwardingListenableFuture<V> {

        private final Single<V> future;

        public SimpleForwardingListenableFuture(Single<V> delegate) {
            // Delegate is fixed at construction, and delegate() is final, so subclasses cannot
            // swap it.
            this.future = Preconditions2.checkNotNull(delegate);
        }

        @Override
        public final Single<V> delegate() {
            return future;
        }
    }
}

package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An image that passes on only the first close, so its listeners are told once.
 */
public final class TrackedImage extends ObservableImageProxy {

    private final AtomicBoolean closed = new AtomicBoolean(false);

    public TrackedImage(ImageHandle image) {
        super(image);
    }

    @Override
    public void close() {
        if (!closed.getAndSet(true)) {
            super.close();
        }
    }
}

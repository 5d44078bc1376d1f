/*
 * Wraps a FrameData so every call runs under one lock, and counts the image handles given out by
 * acquireNextImage or acquireLatestImage. Each handle is wrapped in a TrackedImage whose close
 * listener lowers the count. closeWhenIdle marks the proxy closed and closes it at once if no
 * handle is out; otherwise the last handle to close triggers close. Image-available callbacks from
 * the wrapped source are passed on with this proxy as their source.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.GuardedBy;

/**
 * 创建一个代理，它将FrameData的所有调用都同步在一个锁的后面。
 */
public class SynchronizedImageProxy   implements FrameData {
    /**
     * Single monitor for the wrapped source, acquiredCount and closed.
     */
    private final Object  lock = new Object();

    @GuardedBy ("mLock")
    private final FrameData wrappedImage;
    /**
     * Captured once at construction; close releases this instance, while getSurface asks the
     * wrapped source each time.
     */
    @Nullable
    private final Surface surface;

    /**
     * The same listener goes on every handle given out, so each handle's close reaches
     * onImageReleased.
     */
    private final ObservableImageProxy.CloseListener imageClosedListener = this::onImageReleased;

    @GuardedBy ("mLock")
    private int  acquiredCount = 0;
    @GuardedBy ("mLock")
    private boolean closed = false;

    public SynchronizedImageProxy(@NonNull FrameData frameData) {
        this.wrappedImage = frameData;
        surface = frameData.getSurface( );

    }
    /**
     * Java monitors are reentrant, so the nested close() can take the same lock this method
     * already holds.
     */
    private void onImageReleased(ImageHandle imageProxy ) {
        synchronized(lock) {
            acquiredCount--;
            if (closed && acquiredCount == 0) {
                close( );
            }
        }
    }
    private void notifyClosedListener(OnImageClosedListener onImageClosedListener, FrameData image) {
        // Listeners always receive this proxy rather than the wrapped image.
        onImageClosedListener.onImageAvailable(this);
    }
    @GuardedBy("mLock")
    @Nullable
    private ImageHandle  wrapImage(@Nullable ImageHandle imageHandle) {
        // Null means no frame was ready; it is returned as is and the count stays unchanged.
        if (imageHandle != null) {
            acquiredCount++;
            ObservableImageProxy trackedImage =  new TrackedImage(imageHandle);
                 trackedImage.addListener(imageClosedListener);
            return trackedImage;
        }
        return null;
    }
    @Override
    public void clearImageListener() {
        synchronized(lock) {
            wrappedImage.clearImageListener( );
        }

    }

    @Override
    public int getMaxImages() {
        synchronized(lock) {
            return wrappedImage.getMaxImages( );
        }
    }

    @Nullable
    @Override
    public ImageHandle acquireNextImage() {
        synchronized(lock) {
            return wrapImage(wrappedImage.acquireNextImage( ));
        }
    }

    @Override
    public void close() {

        synchronized(lock) {
            // The surface captured at construction is released before the wrapped source closes.
            if (surface != null) {
                surface.release();
            }
            wrappedImage.close( );

        }
    }

    @Nullable
    @Override
    public ImageHandle acquireLatestImage() {
        synchronized(lock) {
            return wrapImage(wrappedImage.acquireLatestImage( ));
        }
    }

    @Override
    public  void setImageListener(@NonNull OnImageClosedListener onImageClosedListener, @NonNull Executor executor) {
        synchronized(lock) {
            wrappedImage.setImageListener((image) -> {
                SynchronizedImageProxy.this.notifyClosedListener(onImageClosedListener, image);
            }, executor);

        }
    }

    @Override
    public int getFormat() {
        synchronized(lock) {
            return wrappedImage.getFormat( );
        }
    }

    @Override
    public int getHeight() {
        synchronized(lock) {
            return wrappedImage.getHeight( );
        }
    }

    @Nullable
    @Override
    public  Surface getSurface() {
        synchronized(lock) {
            return wrappedImage.getSurface( );
        }
    }

    @Override
    public int getWidth() {
        synchronized(lock) {
            return wrappedImage.getWidth( );
        }
    }
    /**
     * Stops further image callbacks and defers close until acquiredCount reaches 0. With two
     * handles out, closing the second one runs close().
     */
    public void closeWhenIdle() {
        synchronized(lock) {
            closed = true;

            wrappedImage.clearImageListener( );
            if (acquiredCount == 0) {
                close( );
            }

        }
    }
}

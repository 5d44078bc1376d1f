/*
 * Wraps an ImageHandle, forwarding every query and crop change to it under this object's lock. It
 * also tells registered CloseListeners when the image is closed. close shuts the delegate first
 * and only then notifies, so listeners see an image that is already closed, and each listener
 * receives this wrapper, not the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.media.Image;

import java.util.HashSet;
import java.util.Set;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.GuardedBy;

/**
 * {@link ObservableImageProxy} 允许在关闭图像时进行监听。
 */
public abstract class ObservableImageProxy implements ImageHandle {

    /**
     * 监听图像关闭的回调接口。
     *
     */
    public interface CloseListener {

        /**
         * 当图像关闭时回调此方法。
         *
         * @param imageProxy 关闭的图像代理。
         */
        void onClosed(ImageHandle imageProxy);
    }

    /**
     * A set, so adding the same listener twice registers it only once.
     */
    @GuardedBy("this")
    private final Set<CloseListener> listeners = new HashSet<>();
    @GuardedBy("this")
    public final ImageHandle delegate;

    /**
     * 创建一个委托给给定图像的实例。
     */
    public ObservableImageProxy(ImageHandle delegate) {
        this.delegate = delegate;
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public synchronized Rect getCropRect() {
        return delegate.getCropRect();
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public synchronized ImageInfo getImageInfo() {
        return delegate.getImageInfo();
    }

    /**
     * 添加在图像关闭时接收通知的监听器。
     *
     * @param listener 要添加的监听器。
     */
    public synchronized void addListener(ObservableImageProxy.CloseListener listener) {
        listeners.add(listener);
    }

    /**
     * 向所有注册的监听器发出回调。
     */
    public void notifyListeners() {
        Set<CloseListener> clonedListeners;
        synchronized (this) {
            // The set is copied under the lock and iterated outside it. Callbacks therefore never
            // run while the lock is held, and a listener that calls addListener does not change
            // the set being iterated.
            clonedListeners = new HashSet<>(listeners);
        }

        for (CloseListener listener : clonedListeners) {
            listener.onClosed(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void close() {
        // Only the delegate's close is locked. Notifying outside the lock means listeners on other
        // threads can call synchronized methods without waiting on this one.
        synchronized (this) {
            delegate.close();
        }

        notifyListeners();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void setCropRect(@Nullable Rect rect) {
        delegate.setCropRect(rect);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int getHeight() {
        return delegate.getHeight();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int getWidth() {
        return delegate.getWidth();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int getFormat() {
        return delegate.getFormat();
    }

    /** {@inheritDoc} */
    @Override
    @ExperimentalImageAccess
    public synchronized Image getImage() {
        return delegate.getImage();
    }

    @NonNull
    @Override
    public synchronized ImageHandle.ImagePlane[] getPlanes() {
        return delegate.getPlanes();
    }
}

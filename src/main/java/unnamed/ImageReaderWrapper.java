/*
 * Adapts an Android ImageReader to the FrameData interface, and every public method is
 * synchronized on the wrapper, so calls into the reader run one at a time. The two acquire methods
 * turn a reader that is not yet set up into a null result instead of an exception, and wrap each
 * Image in an AndroidImageHandle. Reader callbacks arrive on the handler from HandlerProvider and
 * are then passed on to the caller's executor, with the wrapper, not the raw reader, handed to the
 * listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class ImageReaderWrapper implements FrameData {
  /**
   * The reader is only used inside synchronized methods, which all lock on this wrapper.
   */
  @GuardedByLock("this")
  private final ImageReader imageReader;

  public ImageReaderWrapper(ImageReader imageReader) {
    this.imageReader = imageReader;
  }

  // ImageReader 未初始化时抛出的异常
  private boolean isNotInitializedError(RuntimeException e) {
    // The match is on the exact message text, so any other RuntimeException, or a message that
    // differs at all, is rethrown by the acquire methods.
    return "ImageReaderContext is not initialized".equals(e.getMessage());
  }

  /** 通知监听器有新帧可用 */
  private void notifyListener(OnImageClosedListener listener) {
    listener.onImageAvailable(this);
  }

  /** 在指定的 Executor 上分派 ImageAvailable */
  private void dispatchImageAvailable(Executor executor, OnImageClosedListener listener, ImageReader reader) {
    // The reader argument is ignored; the listener always receives this wrapper as its source.
    executor.execute(() -> notifyListener(listener));
  }

  @Override
  public synchronized void clearImageListener() {
    imageReader.setOnImageAvailableListener(null, null);
  }

  @Override
  public synchronized int getHeight() {
    return imageReader.getHeight();
  }

  @Override
  @Nullable
  public synchronized Surface getSurface() {
    return imageReader.getSurface();
  }

  @Override
  public synchronized int getWidth() {
    return imageReader.getWidth();
  }

  @Override
  public synchronized int getFormat() {
    return imageReader.getImageFormat();
  }

  /**
   * 获取下一个Image帧，未初始化时返回 null
   */
  @Override
  @Nullable
  public synchronized ImageHandle acquireNextImage() {
    Image image = null;
    try {
      image = imageReader.acquireNextImage();
    } catch (RuntimeException e) {
      // Only the not-initialized case is swallowed; image stays null and the caller gets null, the
      // same as when no frame is queued.
      if (!isNotInitializedError(e)) {
        throw e;
      }
    }
    return image == null ? null : new AndroidImageHandle(image);
  }

  /**
   * 获取最新的Image帧，未初始化时返回 null
   */
  @Override
  @Nullable
  public synchronized ImageHandle acquireLatestImage() {
    Image image = null;
    try {
      image = imageReader.acquireLatestImage();
    } catch (RuntimeException e) {
      if (!isNotInitializedError(e)) {
        throw e;
      }
    }
    return image == null ? null : new AndroidImageHandle(image);
  }

  @Override
  public synchronized void close() {
    imageReader.close();
  }

  @Override
  public synchronized int getMaxImages() {
    return imageReader.getMaxImages();
  }

  /**
   * 设置新帧可用时的监听器，回调在 targetExecutor 上执行
   */
  @Override
  public synchronized void setImageListener(@androidx.annotation.NonNull OnImageClosedListener listener,
      @androidx.annotation.NonNull Executor targetExecutor) {
    // The reader calls this lambda on the handler's thread; the listener itself then runs wherever
    // targetExecutor runs its tasks.
    ImageReader.OnImageAvailableListener onImageAvailableListener =
        imageReader -> dispatchImageAvailable(targetExecutor, listener, imageReader);

    Handler handler = HandlerProvider.getHandler();
    imageReader.setOnImageAvailableListener(onImageAvailableListener, handler);
  }
}

/*
 * Single-method contract for cancelling an asynchronous operation or callback.
 */
package unnamed;

/**
 * 表示可以取消的异步或者回调
 */
@Deprecated
public interface Cancellable
{
    void cancel();
}

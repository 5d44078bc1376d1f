/*
 * Generic callback whose type parameter is the parsed data handed to onSuccess.
 */
package unnamed;

/**
 * Result of one API call as the screens see it: the parsed data on success, or the server's
 * errno and content (or -1 and the transport error text) on failure.
 */
public interface HttpCallback2<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);
}

/*
 * Reports success with a message and payload, or failure with a numeric code, message and payload.
 */
package unnamed;

/**
 * Outcome of a send or load that answers with a message and a payload: gift sends, page loads of
 * the gift web views, authentication video uploads.
 */
public interface GiftSendCallback<T> {
    void onSuccess(String message, T data);

    void onFail(int code, String message, T data);
}

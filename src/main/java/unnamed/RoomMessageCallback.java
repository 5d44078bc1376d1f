/*
 * A callback for one room command send, with a success branch carrying the typed data and an error
 * branch.
 */
package unnamed;

/**
 * Result of sending a Zego room (or big-room) command message: the data that was sent, or the
 * error text, code and message id.
 */
public interface RoomMessageCallback<T> {

    void onSuccess(T data);

    void onError(String message, int errorCode, String errorMessage);
}

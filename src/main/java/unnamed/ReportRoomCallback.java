/*
 * Implementers supply both methods: onSuccess carries no data, while onFail carries an int code
 * and a text.
 */
package unnamed;

/**
 * Outcome of reporting a video chat room to the server; onFail carries the server's code and
 * message.
 */
public interface ReportRoomCallback {
    void onSuccess();

    void onFail(int code, String msg);
}

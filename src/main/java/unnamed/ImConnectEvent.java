/*
 * Immutable once built, since both values are set only in the constructor; status is the one
 * exposed through a getter.
 */
package unnamed;

/**
 * Posted by ConnectionManager as the IM connection changes. status: -1 login failed, 0 logged in,
 * 1 connected, 2 connection lost, 3 connecting; code is the IM error code of a failed login.
 */
public class ImConnectEvent {
    private int status;
    private int code;

    public ImConnectEvent(int status, int code) {
        this.status = status;
        this.code = code;
    }

    public int getStatus() {
        return status;
    }
}

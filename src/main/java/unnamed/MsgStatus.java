/*
 * Plain int constants whose values run 0 to 4 and then jump to 6, so 5 has no name in this class.
 */
package unnamed;

/**
 * Send status of a chat record (ChatRecord.status) and of a conversation row. The first five
 * follow the IM SDK's message status codes.
 */
public class MsgStatus {
    public static final int OTHER = 0;
    public static final int SENDING = 1;
    public static final int SUCCESS = 2;
    public static final int FAILED = 3;
    public static final int DELETED = 4;
    public static final int REVOKED = 6;
}

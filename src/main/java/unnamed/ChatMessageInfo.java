/*
 * Mutable holder for one chat message: a type that callers compare with the three TYPE constants,
 * plus timestamp, status, text content and count, all set by the constructor.
 */
package unnamed;

public class ChatMessageInfo {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    public int type;
    public long timestamp;
    public int status;
    public String content;
    public int count;

    public ChatMessageInfo(int type, long timestamp, int status, String content,int count) {
        this.type = type;
        this.timestamp = timestamp;
        this.status = status;
        this.content = content;
        this.count = count;
    }

}

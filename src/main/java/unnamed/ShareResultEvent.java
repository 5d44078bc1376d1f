/*
 * Immutable pair of strings: getResult, getStatus and getType all return the same result, and
 * getId, getKey and getOrderId all return the same id.
 */
package unnamed;

/**
 * A WeChat share went out ("add") or came back ("success"/"fail"), with the share's transaction id.
 */
public class ShareResultEvent {

    private final String result;
    private final String id;

    public ShareResultEvent(String result, String id) {
        this.result = result;
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return result;
    }

    public String getType() {
        return result;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public String getOrderId() {
        return id;
    }
}

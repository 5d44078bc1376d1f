package unnamed;

/**
 * A mic event of a blind-date room arrived over IM: its kind ("receive_invite_on_mic",
 * "receive_mic_request", "be_agree_mic", ...) and what came with it.
 */
public class LiveMicEvent {

    private String type;
    private Object data;

    public LiveMicEvent(String type) {
        this(type, null);
    }

    public LiveMicEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

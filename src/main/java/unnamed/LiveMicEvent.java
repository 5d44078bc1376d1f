package unnamed;

/**
 * A mic event of a blind-date room arrived over IM: its action ("receive_invite_on_mic",
 * "receive_mic_request", "be_agree_mic", ...) and what came with it. For an invitation to the
 * mic, type carries the room's current time and title the pay info shown with the invitation.
 */
public class LiveMicEvent {

    private final String action;
    private final Object data;
    private int type;
    private String title;

    public LiveMicEvent(String action) {
        this(action, null);
    }

    public LiveMicEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

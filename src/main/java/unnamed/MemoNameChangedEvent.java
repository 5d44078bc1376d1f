package unnamed;

/**
 * Posted when I set a memo name for a user; data is the server's answer.
 */
public class MemoNameChangedEvent {
    public String data;

    public MemoNameChangedEvent(String data) {
        this.data = data;
    }
}

/*
 * Holds the hangup message as unparsed text; receivers read data and parse it themselves.
 */
package unnamed;

/**
 * The other side hung up a TRTC call ("TRTC_CALL_HUNGUP"); data is the message's JSON.
 */
public class HangupEvent {
    public String data;

    public HangupEvent(String data) {
        this.data = data;
    }
}

/*
 * A plain event object carrying one mutable string, with no behaviour of its own.
 */
package unnamed;

/**
 * Posted when my voice signature changed; url is empty when it was deleted.
 */
public class VoiceUrlEvent {

    public String url;

    public VoiceUrlEvent(String url) {
        this.url = url;
    }
}

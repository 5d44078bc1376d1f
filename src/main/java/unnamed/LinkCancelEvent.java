/*
 * Carries a withdrawn link request's JSON payload as a plain event object; nothing is parsed here.
 */
package unnamed;

/**
 * The other side withdrew a link request; payload is the message's JSON (cmdType 2: a PK link,
 * otherwise a voice link).
 */
public class LinkCancelEvent {

    public String payload;

    public LinkCancelEvent(String payload) {
        this.payload = payload;
    }
}

/*
 * Carries a youth-mode code string to subscribers; the field is public and writable.
 */
package unnamed;

/**
 * Posted when youth mode is turned on ("1") or off ("0"), or must be set ("3").
 */
public class YoungModeEvent {

    public String mode;

    public YoungModeEvent(String mode) {
        this.mode = mode;
    }
}

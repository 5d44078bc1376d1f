/*
 * Mutable event holding a text value and an enabled flag.
 */
package unnamed;

public class LiveIdEvent {
    public boolean enabled;
    public String text;

    public LiveIdEvent(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}

/*
 * Plain holder of two public strings set by the constructor; both fields stay mutable and may be
 * null.
 */
package unnamed;

/**
 * Result of a hint or check: type is the code ("99", "100", or the text to show) and message the detail.
 */
public class CommonEvent {

    public String type;
    public String message;

    public CommonEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }
}

/*
 * Holds one mutable result code that describes how the certification ended.
 */
package unnamed;

/**
 * Result of the anchor certification; resultCode -1 when the result page was closed.
 */
public class AuthResultEvent {

    public int resultCode;

    public AuthResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}

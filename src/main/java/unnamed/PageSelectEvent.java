/*
 * Event carrying a single int, readable from the public field or the getter.
 */
package unnamed;

public class PageSelectEvent {
    public int value;

    public PageSelectEvent(int i) {
        this.value = i;
    }

    public int getValue() {
        return value;
    }
}

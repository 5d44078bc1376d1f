/*
 * Holds one immutable type string; the no-argument constructor passes an empty string to the other
 * constructor instead of leaving it null.
 */
package unnamed;

/**
 * Asks a list to reload; the type says which ("sessionlist", "chattingrecords", "allcache"), none
 * for the current screen.
 */
public class RefreshEvent {

    private final String type;

    public RefreshEvent() {
        this("");
    }

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

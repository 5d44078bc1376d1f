/*
 * Holds one public int, type, set by the constructor; the field is not final and can be changed
 * later.
 */
package unnamed;

/**
 * A comment was sent; open trend detail pages reload their comments. type tells which page
 * posted it, so that page can skip its own event.
 */
public class RefreshCommentsEvent {
    public int type;

    public RefreshCommentsEvent(int type) {
        this.type = type;
    }
}

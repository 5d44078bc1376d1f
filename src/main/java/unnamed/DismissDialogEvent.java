/*
 * Holds one public int set by the constructor; receivers read type directly.
 */
package unnamed;

/**
 * Asks open room dialogs to close; each dialog acts only on its own type (1: the wish list).
 */
public class DismissDialogEvent {

    public int type;

    public DismissDialogEvent(int type) {
        this.type = type;
    }
}

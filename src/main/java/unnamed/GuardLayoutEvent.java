/*
 * Holds one public int set in the constructor; receivers compare type with 1 to choose between
 * showing and hiding.
 */
package unnamed;

/**
 * Tells the guard screen whether its bottom buy bar shows: type 1 shows it (the page was
 * scrolled past the price list), any other type hides it.
 */
public class GuardLayoutEvent {

    public int type;

    public GuardLayoutEvent(int type) {
        this.type = type;
    }
}

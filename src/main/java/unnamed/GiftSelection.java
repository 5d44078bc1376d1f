/*
 * An immutable pair of strings; the count stays a string as given and is not parsed here.
 */
package unnamed;

/**
 * A gift chosen for one wish list slot: the gift id and how many of it are wished for.
 */
public class GiftSelection {

    public final String id;
    public final String num;

    public GiftSelection(String id, String num) {
        this.id = id;
        this.num = num;
    }
}

/*
 * Holds the pixel width and height that GiftSizeUtil works out; both are fixed once the object is
 * built.
 */
package unnamed;

/**
 * Width and height in pixels a gift picture is drawn at.
 */
public class GiftSize {

    public final int width;
    public final int height;

    public GiftSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * A plain holder that is filled and read field by field; both counts default to 0.
 */
package unnamed;

/**
 * What a swipe card shows: a user's picture, name, picture count and likes.
 */
public class CardInfo {
    public String imagePath;
    public String userName;
    public int imageCount;
    public int likeCount;
}

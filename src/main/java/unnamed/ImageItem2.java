package unnamed;

/**
 * Config of an image title bar item.
 */
public class ImageItem2 extends TitleBarConfig {
    public int imageResId;
}

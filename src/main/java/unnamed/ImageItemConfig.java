/*
 * Adds to TitleBarConfig the image resource id the item shows.
 */
package unnamed;

/**
 * Config of an image title bar item.
 */
public class ImageItemConfig extends TitleBarConfig {
    public int imageResId;
}

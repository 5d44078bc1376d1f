/*
 * Plain data on top of TitleBarConfig; color defaults to opaque white in ARGB.
 */
package unnamed;

/**
 * Config of a two-line title: main text over a smaller sub text.
 */
public class MainSubTextItem extends TitleBarConfig {
    public String mainText;
    public String subText;
    public int color = 0xffffffff;
}

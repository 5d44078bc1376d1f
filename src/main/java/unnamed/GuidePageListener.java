/*
 * A single callback that takes the page number as an int.
 */
package unnamed;

/**
 * The guide moved on to another of its pages.
 */
public interface GuidePageListener {
    void onPageChanged(int page);
}

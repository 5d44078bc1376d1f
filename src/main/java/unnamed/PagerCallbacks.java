package unnamed;

/**
 * Callbacks for page scroll, selection, data changes and page visibility.
 */
public interface PagerCallbacks {
    void onPageScrolled(int i, float f, int i2);

    void notifyDataSetChanged();

    void onPageSelected(int i);

    void onPageScrollStateChanged(int i);

    void onPageShow();

    void onPageHide();
}

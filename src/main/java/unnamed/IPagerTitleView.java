/*
 * The selection callbacks carry the title's index and the tab count, so a title can style itself
 * by position.
 */
package unnamed;

/**
 * A tab title of a CommonNavigator. onLeave/onEnter report how far the pager has moved away from
 * or onto this title's page (0 to 1) while scrolling.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

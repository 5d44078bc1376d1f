/*
 * Read by the tab layout to draw each tab's text and its selected or unselected icon.
 */
package unnamed;

/**
 * One tab of a CommonTabLayout: its title and its icons for the selected and unselected state
 * (0 for no icon).
 */
public interface ITabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

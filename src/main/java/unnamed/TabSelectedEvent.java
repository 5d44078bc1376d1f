/*
 * Carries only the name of the selected tab, fixed once the event is built.
 */
package unnamed;

/**
 * A tab of the trends square was selected.
 */
public class TabSelectedEvent {
    private final String tabName;

    public TabSelectedEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}

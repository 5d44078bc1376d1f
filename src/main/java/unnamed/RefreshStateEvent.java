/*
 * Holds one final boolean, fixed by the constructor and read only through isRefresh.
 */
package unnamed;

/**
 * Asks trend lists to load again; refresh false only reports the state.
 */
public class RefreshStateEvent {
    private final boolean refresh;

    public RefreshStateEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

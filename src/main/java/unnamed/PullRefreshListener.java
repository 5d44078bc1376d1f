package unnamed;

/**
 * A list asking its screen for more rows after a pull.
 */
public interface PullRefreshListener {

    void onRefreshRequested(int pullToRefreshLoadCount);
}

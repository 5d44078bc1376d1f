/*
 * Process-wide holder of one page name; all three methods synchronize on the single instance, so
 * other threads read the latest value.
 */
package unnamed;

/**
 * Remembers which page the user is on, so actions taken there (a follow) can say where they
 * came from.
 */
public class PageTracker {
    private static final PageTracker instance = new PageTracker();
    private String currentPage = "";

    public static PageTracker getInstance() {
        return instance;
    }

    public synchronized void beginPage(String page) {
        // Null is stored as empty, so getCurrentPage() never returns null.
        currentPage = page == null ? "" : page;
    }

    public synchronized String getCurrentPage() {
        return currentPage;
    }

    public synchronized void endPage() {
        currentPage = "";
    }
}

package unnamed;

import java.util.LinkedList;

/**
 * Trail of the pages/scenes the user is in ("userinfo", "videochat", "live", ...): a screen adds
 * its name when it opens and removes it (removeOldest) when it closes. getSummary() is the source
 * string the app sends with follows and scene requests: the previous and the current entry,
 * "prev;cur". The most recently added entry is always kept at index 0.
 */
public class AccountManager {
    private static AccountManager instance = null;
    private static LinkedList<String> entries = new LinkedList<>();

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public synchronized void add(String value) {
        try {
            if (entries != null)
                entries.add(0, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clear() {
        try {
            if (entries != null)
                entries.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes index 0, which holds the most recently added entry. On an empty list the exception
     * is caught and printed.
     */
    public synchronized void removeOldest() {
        try {
            if (entries != null) {
                String last = entries.get(0);
                entries.remove(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized String getSummary() {
        return formatSummary(false);
    }

    /**
     * Only the two newest entries appear, older first. After add("a"), add("b"), add("c") the
     * result is "b;c", or "b;c;" with the suffix.
     */
    public synchronized String formatSummary(boolean suffixSemicolon) {
        try {
            if (entries != null) {
                int sz = entries.size();
                if (sz > 0) {
                    StringBuilder summary = new StringBuilder();

                    try {
                        if (sz == 1) {
                            summary.append(entries.get(0));
                        } else {
                            summary.append(entries.get(1));
                            summary.append(";");
                            summary.append(entries.get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (suffixSemicolon)
                        summary.append(";");

                    return summary.toString();
                } else
                    return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }
}

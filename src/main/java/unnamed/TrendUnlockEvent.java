package unnamed;

/**
 * A paid trend was unlocked (or the unlock failed).
 */
public class TrendUnlockEvent {
    private final String trendId;
    private final boolean unlocked;

    public TrendUnlockEvent(String trendId, boolean unlocked) {
        this.trendId = trendId;
        this.unlocked = unlocked;
    }

    public String getTrendId() {
        return trendId;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}

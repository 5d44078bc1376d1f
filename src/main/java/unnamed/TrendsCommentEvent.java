package unnamed;

/**
 * The comment count of a trend changed; lists and detail pages update their counters.
 */
public class TrendsCommentEvent {
    public String trendId;
    public int count;
    /** 1 when posted by the screen that already shows the new count. */
    public int type;

    public TrendsCommentEvent(String trendId, int count) {
        this.trendId = trendId;
        this.count = count;
    }
}

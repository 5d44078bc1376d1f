/*
 * Immutable event: the four final fields are set once by the constructor, trendId as an int and
 * the user and reply ids as strings.
 */
package unnamed;

/** A reply in a trend's comment list was tapped: answer it (the trend, its author and reply id). */
public class ReplyClickEvent {
    public final int trendId;
    public final String userId;
    public final String userName;
    public final String replyId;

    public ReplyClickEvent(int trendId, String userId, String userName, String replyId) {
        this.trendId = trendId;
        this.userId = userId;
        this.userName = userName;
        this.replyId = replyId;
    }
}

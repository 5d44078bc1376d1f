/*
 * All three fields are public and writable and are set together by the constructor; commentId
 * identifies the comment that the reply answers.
 */
package unnamed;

/**
 * A comment was picked to be answered; the detail page of the given type opens its input with
 * "回复 nickname". type 0 is the trend detail page, 1 the video trend detail page.
 */
public class ReplyTargetEvent {
    public int type;
    public String nickname;
    public String commentId;

    public ReplyTargetEvent(int type, String nickname, String commentId) {
        this.type = type;
        this.nickname = nickname;
        this.commentId = commentId;
    }
}

/*
 * Mutable holder with public fields; the constructor only stores the picked friend's userid,
 * nickname and headpho as given.
 */
package unnamed;

/**
 * Posted when a friend was picked to share with.
 */
public class ShareUserEvent {
    public String userid;
    public String nickname;
    public String headpho;

    public ShareUserEvent(String userid, String nickname, String headpho) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpho = headpho;
    }
}

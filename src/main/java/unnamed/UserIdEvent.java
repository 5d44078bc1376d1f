/*
 * Immutable event carrying a user's nickname, head picture and id, each set once in the
 * constructor and read directly.
 */
package unnamed;

/** Asks the session list to open a user's profile (system message 'open user'). */
public class UserIdEvent {
    public final String nickname;
    public final String headpho;
    public final String userid;

    public UserIdEvent(String nickname, String headpho, String userid) {
        this.nickname = nickname;
        this.headpho = headpho;
        this.userid = userid;
    }
}

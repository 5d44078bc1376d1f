/*
 * Carries one nickname string, which the public field and getNickname both expose; the constructor
 * accepts null as well.
 */
package unnamed;

/**
 * Posted when the name I gave another user changed.
 */
public class NicknameChangedEvent {

    public String nickname;

    public NicknameChangedEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}

/*
 * Holds one public String, content, set by the constructor and also returned by getContent.
 */
package unnamed;

/**
 * Asks my profile screen to reload; content says what changed.
 */
public class RefreshUserInfoEvent {

    public String content;

    public RefreshUserInfoEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

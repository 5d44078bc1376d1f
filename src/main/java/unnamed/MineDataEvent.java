/*
 * Carries one string, set only through the constructor and read back with getContent().
 */
package unnamed;

/**
 * Tells the "me" tab that my data changed; content says what (empty: nothing to reload).
 */
public class MineDataEvent {
    private String content;

    public MineDataEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

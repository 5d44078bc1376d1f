/*
 * Both values are fixed at construction; getContent gives the code to insert or send.
 */
package unnamed;

/**
 * A picture emoticon: its image and the text code that stands for it in messages.
 */
public class EmoticonItem {
    private final String iconUri;
    private final String content;

    public EmoticonItem(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

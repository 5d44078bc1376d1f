/*
 * Holds one public, mutable string and nothing else.
 */
package unnamed;

/**
 * An emoticon that is plain text (an emoji character), inserted into the input as it is.
 */
public class TextEmoticon {
    public String text;

    public TextEmoticon(String text) {
        this.text = text;
    }
}

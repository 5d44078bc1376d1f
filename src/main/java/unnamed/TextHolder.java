package unnamed;

/**
 * Mutable wrapper around one public String field.
 */
public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}

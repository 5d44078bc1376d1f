/*
 * Wraps fixed text; getText() and toString() both return it unchanged, so printing shows the raw
 * text.
 */
package unnamed;

/**
 * A pointcut or location given as text.
 */
public class PathSourceLocation implements TextProvider {

    private final String text;

    public PathSourceLocation(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}

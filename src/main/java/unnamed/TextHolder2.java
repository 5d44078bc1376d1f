/*
 * Holds a single mutable text value, reachable directly or through getter and setter.
 */
package unnamed;

public class TextHolder2 {

    public String text;

    public TextHolder2(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

}

/*
 * Mutable event carrying one text value, given at construction and changeable through its setter
 * or public field.
 */
package unnamed;

public class LiveToMainTabEvent {
    public LiveToMainTabEvent(String text) {
        this.text = text;
    }

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

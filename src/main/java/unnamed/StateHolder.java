/*
 * Holds a text and a flag in public fields; the accessors are private, so code outside this class
 * reads the fields directly.
 */
package unnamed;

public class StateHolder {
    public String text = "";
    public boolean flag = false;

    private void setText(String text) {
        this.text = text;
    }

    private void setFlag(boolean flag) {
        this.flag = flag;
    }

    private boolean isFlag() {
        return flag;
    }

    private String getText() {
        return text;
    }
}

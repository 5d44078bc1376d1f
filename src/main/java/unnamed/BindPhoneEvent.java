/*
 * Carries one mutable string value, set at construction and changeable afterward through the
 * setter.
 */
package unnamed;

public class BindPhoneEvent {

    public String value;

    public BindPhoneEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

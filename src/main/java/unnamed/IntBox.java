/*
 * Mutable holder for one int, readable and writable through the field or the accessors.
 */
package unnamed;

public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

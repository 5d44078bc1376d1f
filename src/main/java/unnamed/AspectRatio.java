/*
 * Wraps an int value. fromValue hands back the shared DEFAULT instance for DEFAULT's value and a
 * new object for any other value, so equal values need not share identity.
 */
package unnamed;

public class AspectRatio {

    public static final AspectRatio DEFAULT = new AspectRatio(255);

    private int value;

    private AspectRatio(int value) {
        this.value = value;
    }

    public static AspectRatio fromValue(int value) {
        if (value == DEFAULT.value) {
            return DEFAULT;
        }
        return new AspectRatio(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AspectRatio{value=" + this.value + "}";
    }
}

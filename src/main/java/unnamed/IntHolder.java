/*
 * Wraps one mutable int that callers read and overwrite directly.
 */
package unnamed;

public class IntHolder {
    public int value = 0;

    public IntHolder(int value) {
        this.value = value;
    }
}

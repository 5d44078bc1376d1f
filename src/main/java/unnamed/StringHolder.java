/*
 * A mutable holder for one String reference, read and written through a public field.
 */
package unnamed;

/**
 * 保存一个String对象
 **/
public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}

/*
 * Mutable holder for one name string, set by the constructor or the setter.
 */
package unnamed;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

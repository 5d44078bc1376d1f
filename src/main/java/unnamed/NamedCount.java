/*
 * Mutable bean holding a name and a count through getters and setters; name starts null, count
 * starts 0.
 */
package unnamed;

public class NamedCount {
    private int count;
    private String name;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}

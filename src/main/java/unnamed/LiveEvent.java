/*
 * Holds the name of the list to reload, set once in the constructor and read through getType.
 */
package unnamed;

/**
 * Posted when a follow relation changed; type names the list that must reload ("follow", "all").
 */
public class LiveEvent {
    private String type;

    public LiveEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

/*
 * Immutable carrier of one link string, set in the constructor and read back through getUri.
 */
package unnamed;

/**
 * Asks the home screen to open an in:// link.
 */
public class SchemeEvent {
    private String uri;

    public SchemeEvent(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}

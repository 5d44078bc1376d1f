/*
 * Ignores the URL and returns an empty map for every query.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeaderProvider implements QueryParser {

    @Override
    public Map<String, String> parseQuery(String url) {
        // Fresh mutable map each call; callers may add entries.
        return new HashMap<>();
    }
}

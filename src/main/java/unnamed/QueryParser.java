package unnamed;

import java.util.Map;

/**
 * Interface, which implements class can parse query string to Map
 */
public interface QueryParser {
	/**
	 * Parses query string to Map
	 * @param queryString Query string
	 * @return Map with keys and values
	 */
	Map<String, String> parseQuery(String queryString);
}

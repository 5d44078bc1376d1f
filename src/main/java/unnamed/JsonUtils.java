/*
 * Parses JSON into one class with a single shared Gson. Null input returns null before Gson is
 * touched, and a syntax error is logged and also turned into null, so callers must check the
 * result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to object through Gson; a null or malformed text gives null.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logger.error("JsonUtils", e.getMessage());
            return null;
        }
    }
}

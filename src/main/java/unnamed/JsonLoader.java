/*
 * Adds to AbstractLoader a static test for JSON text that is null, empty or exactly "[]".
 */
package unnamed;

import android.content.Context;

public abstract class JsonLoader<T, V> extends AbstractLoader<T, V> {
    public JsonLoader(Context context, T type) {
        super(context, type);
    }

    public static boolean isEmptyJsonList(String json) {
        return json == null || json.equals("") || json.equals("[]");
    }
}

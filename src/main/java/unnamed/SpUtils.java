/*
 * Reads an int from a private preferences file of fixed name, returning defValue when the key is
 * absent.
 */
package unnamed;

import android.content.Context;

/**
 * The one-key login's own stored settings.
 */
public class SpUtils {

    private static final String NAME = "shanyan_share_data";

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}

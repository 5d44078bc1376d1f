/*
 * Wraps MultiDex.install so the application calls one helper with its base context; no other setup
 * is done.
 */
package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Prepares the application's base context before onCreate: installs the secondary dex files.
 */
public class BaseContextHelper {

    public static void install(Context context) {
        MultiDex.install(context);
    }
}

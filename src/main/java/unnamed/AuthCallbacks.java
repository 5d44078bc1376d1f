/*
 * Static notifiers that take an auth task callback together with either a list result or an
 * exception.
 */
package unnamed;

import java.util.List;

public final class AuthCallbacks {

    public static void notifyListResult(AuthTask.Callback callback, List result,
            Exception error) {

    }
    public static void notifyError(AuthTask.Callback callback, Exception exception) {

    }

}

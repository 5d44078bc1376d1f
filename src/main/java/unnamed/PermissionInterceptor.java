/*
 * Declares the hook through which the app answers the picture selector's permission requests
 * itself.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Lets the app handle the picture selector's permission requests itself. The selector waits for
 * call.onCall(granted); an interceptor that never calls back leaves the request unanswered.
 */
public interface PermissionInterceptor {
    void requestPermission(Fragment fragment, String[] permissionArray, int requestCode, OnCallback<Boolean> call);
}

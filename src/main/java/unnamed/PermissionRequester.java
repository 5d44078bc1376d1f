package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The interface having all APIs that are required to request
 * for permissions. All sub-classes must implement this interface.
 */
public interface PermissionRequester {


    /**
     * 抽象方法 请求权限
     * @param fragment the fragment making request for permissions
     * @param permissions the set of permissions being requested
     * @param handler the callback for the request
     */
     void requestPermissions(Fragment fragment, String[] permissions, PermissionChecker.PermissionCallback handler);

    /**
     * Checks whether the fragment has the permissions.
     *
     * @param fragment the support fragment fragment
     * @param permissions the set of permissions
     * @return {@code true} if the permissions granted, {@code false} otherwise
     */
     boolean hasPermissions(Fragment fragment, String[] permissions);
}

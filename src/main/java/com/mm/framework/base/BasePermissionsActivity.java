/*
 * Sends runtime permission results on to PermissionChecker. It also supplies default grant and
 * deny callbacks that only log, which subclasses override to act on their request codes.
 */
package com.mm.framework.base;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.Logger;
import unnamed.PermissionChecker;

/**
 * Base of BaseActivity: adds to BaseHintActivity's loading and toast helpers the handling of
 * runtime permission results: they go to PermissionChecker, which calls back onPermissionsGranted / onPermissionsDenied with the request code.
 */
public abstract class BasePermissionsActivity extends BaseHintActivity implements PermissionChecker.PermissionCallback {

    private static final String TAG = "BasePermissionsActivity";

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass gets the result first. PermissionChecker then sorts the permissions and
        // calls back into this activity, which is the PermissionCallback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //接收权限授权回调
        PermissionChecker.handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Logs only the code and how many permissions there are. perms must not be null, because
        // size() is called on it.
        Logger.debug(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.debug(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }
}

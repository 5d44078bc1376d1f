/*
 * Treats a remote media session caller as trusted when it holds the media content control
 * permission, and otherwise defers to the base policy.
 */
package unnamed;

import android.content.Context;

@ApiLevel(21)
public class RemoteMediaPolicy extends MediaPolicyBase {
    public RemoteMediaPolicy(final Context context) {
        super(context);
        this.context = context;
    }

    private boolean hasMediaPermission(@NonNullArg final MediaSessionAccess.RemoteUser userInfo) {
        // The permission is checked for the caller's own pid and uid; a result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        return getContext().checkPermission("android.permission.MEDIA_CONTENT_CONTROL", userInfo.getPid(), userInfo.getUid()) == 0;
    }

    @Override
    public boolean isTrusted(@NonNullArg final MediaSessionAccess.RemoteUser userInfo) {
        return hasMediaPermission(userInfo) || super.isTrusted(userInfo);
    }

}

/*
 * Builds, through Builder, an alert that shows the given rationale. Its confirm button opens this
 * app's system details page for a result, and its cancel button only closes the alert.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission was denied for good and offers the app's system settings page,
 * opened for a result with request code {@link #SETTINGS_REQUEST_CODE} so the host can check the
 * permission again on return.
 */
public class PermissionSettingsDialog {

    public static final int SETTINGS_REQUEST_CODE = 16061;

    private final Activity activity;
    private final String rationale;

    /**
     * Private, so instances come only from Builder.build(), which passes both values through
     * unchanged.
     */
    private PermissionSettingsDialog(Activity activity, String rationale) {
        this.activity = activity;
        this.rationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage(rationale)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the details settings page at this app instead of
                        // the general app list.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // Started for a result, so the activity's onActivityResult sees
                        // SETTINGS_REQUEST_CODE on return and can check the permission again.
                        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private final String rationale;

        public Builder(Activity activity, String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public PermissionSettingsDialog build() {
            return new PermissionSettingsDialog(activity, rationale);
        }
    }
}

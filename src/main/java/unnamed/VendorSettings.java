/*
 * Static helpers for opening settings pages. component and action build candidate intents, and
 * startFirst tries them in the order given, starting the first one that some activity on the
 * device can handle. openAppDetails opens the app's own details page directly, and overlayIntent
 * builds the overlay-permission intent only where the platform has that action. Each helper that
 * starts something returns the intent it started, or null, so the caller can choose a fallback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shared plumbing of the vendor permission-page openers: tries each candidate intent in turn and
 * falls back to the app's system details page.
 */
final class VendorSettings {
    private VendorSettings() {
    }

    /**
     * This targets an exact package and class, which may not exist on a given device. startFirst
     * checks for that before starting the intent.
     */
    static Intent component(String pkg, String cls) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, cls));
        return intent;
    }

    static Intent action(String action) {
        return new Intent(action);
    }

    /** Starts the first intent that resolves; returns it, or null when none did. */
    static Intent startFirst(Context context, Intent... intents) {
        if (context == null) {
            return null;
        }
        // Order matters here: the first candidate that resolves and starts is the one used, and
        // the rest are never tried.
        for (Intent intent : intents) {
            // Null entries are skipped, so a caller can pass overlayIntent's result directly even
            // below API 23.
            if (intent == null) {
                continue;
            }
            // The same package name goes under three different extra keys on every candidate.
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("extra_pkgname", context.getPackageName());
            intent.putExtra("pkg_name", context.getPackageName());
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                // resolveActivity returns null when nothing on the device handles the intent, so
                // that candidate is skipped instead of being started and failing.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    continue;
                }
                // If starting fails anyway, for example with a SecurityException, the catch below
                // moves on to the next candidate.
                context.startActivity(intent);
                return intent;
            } catch (Exception e) {
                // try the next candidate
            }
        }
        // A null result means no candidate could be started, and the caller can then fall back to
        // openAppDetails.
        return null;
    }

    /** Opens the system's "app info" page of this app; returns its intent, or null. */
    static Intent openAppDetails(Context context) {
        if (context == null) {
            return null;
        }
        // Opens the system details page for this package, using a package: URI built from the
        // context's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    static Intent overlayIntent(Context context) {
        // ACTION_MANAGE_OVERLAY_PERMISSION exists only from API 23, so on older devices this
        // returns null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
        }
        return null;
    }
}

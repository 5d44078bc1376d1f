/*
 * A single hook, onGranted, which FloatPermissionChecker.requestPermission calls once it has made
 * its request.
 */
package unnamed;

/**
 * Told when the user has been sent to grant the floating window permission; the page checks
 * again when it comes back.
 */
public interface FloatPermissionCallback {
    void onGranted();
}

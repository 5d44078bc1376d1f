/*
 * Callback that receives whether the needed app is present, plus a message from the checker.
 */
package unnamed;

/**
 * Told, before a WeChat or QQ sign-in, whether the app it needs ("WX" or "QQ") is installed.
 */
public interface AppInstallListener {

    void onChecked(boolean isInstall, String message);
}

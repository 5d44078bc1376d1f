/*
 * Downloads and installs an upgrade off the main thread through the listener's helper:
 * downloadApkFile saves the upgrade URL as base.apk, a half-second pause follows, message 1 tells
 * the main-thread handler to offer install, then installApk runs; any exception sends failure
 * message 3.
 */
package unnamed;

public class ApkDownloadThread extends Thread {
    public final UpgradeButtonListener mUpgradeButtonListener;

    public ApkDownloadThread(UpgradeButtonListener upgradeButtonListener) {
        this.mUpgradeButtonListener = upgradeButtonListener;
    }

    @Override
    public void run() {
        try {
            //开始下载
            mUpgradeButtonListener.homeHelper.apkFile = mUpgradeButtonListener.homeHelper.downloadApkFile(mUpgradeButtonListener.upgrade.url, "base");
            sleep(500);
            mUpgradeButtonListener.homeHelper.downloadHandler.sendEmptyMessage(1);
            mUpgradeButtonListener.homeHelper.installApk(mUpgradeButtonListener.homeHelper.apkFile, mUpgradeButtonListener.activity);
        } catch (Exception e) {
            e.printStackTrace();
            mUpgradeButtonListener.homeHelper.downloadHandler.sendEmptyMessage(3);
        }
    }
}

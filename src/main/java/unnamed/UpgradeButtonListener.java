/*
 * Handles taps on the upgrade dialog's button according to its current label: the update label
 * starts a background download, the install label hands the downloaded file to the installer, and
 * any other label does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.mm.michat.personal.entity.Upgrade;

public class UpgradeButtonListener implements View.OnClickListener {
    public final HomeHelper homeHelper;
    public final Activity activity;
    public final Upgrade upgrade;

    public UpgradeButtonListener(HomeHelper homeHelper, Activity activity, Upgrade upgrade) {
        this.homeHelper = homeHelper;
        this.activity = activity;
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(View v) {
        // Labels are compared as exact strings, so this must match the text the layout and
        // downloadHandler set.
        if (homeHelper.upgradeButton.getText().toString().equals("立即更新")) {
            if (!homeHelper.isDownloadManagerEnabled(activity)) {
                homeHelper.openAppDetailSettings(activity);
                return;
            }
            //下载
            homeHelper.downloadProgress.setMax(100);
            homeHelper.upgradeButton.setVisibility(View.GONE);
            homeHelper.downloadLayout.setVisibility(View.VISIBLE);
            // Set before the thread starts, so a dialog reopened during the download shows
            // progress rather than the button.
            homeHelper.downloading = true;
            ApkDownloadThread task = new ApkDownloadThread(this);
            task.start();
        } else if (homeHelper.upgradeButton.getText().toString().equals("点击安装")) {
            homeHelper.installApk(homeHelper.apkFile, activity);
        }
    }
}

/*
 * Downloads an APK with the system DownloadManager and opens the package installer once that
 * download finishes. onStartCommand reads the "url" extra and removes any earlier download whose
 * id is stored under "download_ID" in the "systemsetting" prefs. It then calls startDownload,
 * which enqueues the request and stores the new id, and registers a receiver for
 * ACTION_DOWNLOAD_COMPLETE. When the broadcast's id matches downloadId, the receiver passes the
 * file's public-directory path to installApk, which starts an ACTION_VIEW intent and stops the
 * service. onDestroy unregisters the receiver.
 */
package com.mm.michat.common.service;


import unnamed.ToastUtil2;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.io.File;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class DownloadService2 extends Service {

    //在sd卡中创建一个独立空间
    public static final String DOWNLOAD_DIR = "Verdane";
    /**
     * Evaluated when the class is initialized, so MiChatApplication.getInstance() must already
     * return the application; the value is "<package name>.apk".
     */
    public static final String APK_NAME = MiChatApplication.getInstance().getPackageName() + ".apk";
    private DownloadCompleteReceiver receiver;
    private DownloadManager downloadManager;
    private String apkUrl = "";
    /**
     * Id returned by enqueue; the receiver ignores completion broadcasts for any other download.
     */
    private long downloadId;
    public DownloadService2() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started through startService; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.e("TAG","onDestroy()");
        super.onDestroy();
        // receiver is still null if onStartCommand never got past the null-intent check.
        if(receiver != null){
            unregisterReceiver(receiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent carries no URL, so the service simply stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        apkUrl = intent.getStringExtra("url");
        Log.e("TAG","onCreate() 启动服务");

        // Removing the previously stored id stops a second copy of the APK from downloading
        // alongside the new one; 0 is the prefs default and means nothing is stored.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        long id = new PrefsStore("systemsetting").getLong("download_ID", 0L);
        if (id != 0) {
            downloadManager.remove(id);
        }
        startDownload();   //下载apk,注册广播监听下载完毕
        receiver = new DownloadCompleteReceiver();
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        return super.onStartCommand(intent, flags, startId);
    }


    private void startDownload(){
        Log.e("TAG","initData() 执行了~");
        File file = new File(DOWNLOAD_DIR);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // With no URL nothing is enqueued; the user gets a toast and the service stops.
        if(StringUtils.isEmpty(apkUrl)){
            ToastUtil2.show("更新失败，请联系小秘书处理");
            stopSelf();
            return;
        }

        // Deletes any leftover base.apk in FileUtil.APK_DIR before the new download starts.
        String filePath = FileUtil.APK_DIR+"base.apk";
        if(FileUtil.getFile(filePath).exists()){
            FileUtil.deleteFile(filePath);
        }

        DownloadManager.Request requst = new DownloadManager.Request(Uri.parse(apkUrl));
        //设置下载路径
        requst.setDestinationInExternalPublicDir(DOWNLOAD_DIR, APK_NAME);
        //设置通知栏显示
        requst.setTitle(AppUtils.getAppName(MiChatApplication.getInstance())+"正在更新");
        // wifi_download_switch true shows the notification only on completion; false shows it
        // during the download and after it.
        boolean flag = Boolean.valueOf(new PrefsStore("systemsetting").getBoolean("wifi_download_switch", false));
        if(flag){
            Log.e("TAG", "下载完才显示");
            requst.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        }else{
            Log.e("TAG", "正在下载时显示");
            requst.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        requst.setVisibleInDownloadsUi(false);
        // The APK MIME type lets the system treat the finished file as an installable package.
        requst.setMimeType("application/vnd.android.package-archive");

        downloadId = downloadManager.enqueue(requst);
        // The id is persisted so the next start can remove this download before it enqueues
        // another.
        new PrefsStore("systemsetting").putLong("download_ID", downloadId);
    }


    //下载完成后执行安装
    private void installApk(Context context, String filePath) {
        Log.e("TAG","install() 安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(filePath);
        try {
            // A missing file also reports length 0, so the length check alone already rejects it;
            // nothing is launched for an empty or absent file.
            if (apkFile.length() > 0 && apkFile.exists() && apkFile.isFile()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(context, "com.pelvalor.duiyue.provider", apkFile);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    // Both branches add NEW_TASK, since the activity starts from the receiver's
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
        // The service stops whether the installer started, was skipped or threw.
        stopSelf();
    }


    //接收Context.downloadManager.ACTION_DOWNLOAD_COMPLETE，安装Apk
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG","DownloadFinish 广播接受完毕");
            // -1 is the default when the extra is absent, and it never equals a real download id.
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if(downloadId == completeDownloadId){
                Log.e("TAG","DownloadFinish downloadId == completeDownloadId");
                // Rebuilds the same public directory and file name that were passed to
                // setDestinationInExternalPublicDir.
                String filePath = new File(Environment.getExternalStoragePublicDirectory(DOWNLOAD_DIR), APK_NAME).getAbsolutePath();
                DownloadService2.this.installApk(context, filePath);
            }
        }
    }
}

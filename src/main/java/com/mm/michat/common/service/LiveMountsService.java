/*
 * Downloads a queue of SVGA effect files one at a time into FileUtil.SVGA_DIR as a foreground
 * service, and posts sticky EventBus progress events. onStartCommand either starts a new queue
 * from the "mounts_list" extra or appends to the queue already running. downloadMount runs one
 * FileDownloader, and its completion, failure or exception path calls notifyNext. notifyNext
 * reports progress, drops the head of mountsList and downloads the next URL; after the last one it
 * posts 100, or 99 if any download failed, and stops the service. finishedCount, totalCount,
 * hasFailed, localPath and downloadFile are shared across these steps.
 */
package com.mm.michat.common.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.TempMountsBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BusEvent;
import unnamed.FileLogger;
import unnamed.FileDownloader;
import unnamed.LiveRoomUtils;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;

public class LiveMountsService extends Service {
    /**
     * Only successful downloads increment this, so it feeds the percentage in notifyNext.
     */
    private int finishedCount = 0;//下载成功的数量
    private int totalCount = 0;//总共多少个

    private File downloadFile;
    private String localPath;
    /**
     * Once set, the final progress is 99 instead of 100.
     */
    private boolean hasFailed = false;//是否有下载失败


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * The head element is the URL currently downloading; the field is null when no batch is
     * running.
     */
    private ArrayList<String> mountsList;

    private void downloadMount(String svgaUrl) {
        localPath =FileUtil.SVGA_DIR+svgaUrl.substring(svgaUrl.lastIndexOf("/") + 1);
        downloadFile = new File(localPath);
        try {
            FileDownloader fileDownloader = new FileDownloader(svgaUrl, new FileDownloader.DownloadCallback() {
                @Override
                public void downloadComplete(String filepath) {
                    FileLogger.writeLogToFile("LiveMountsService", "downloadComplete___" + filepath);
                    finishedCount++;
                    notifyNext(svgaUrl);
                }

                @Override
                public void downloadFailed(int reason) {
                    // A partial file is deleted so a broken effect is not left on disk under its
                    // final name.
                    if (downloadFile != null && downloadFile.exists()) {
                        downloadFile.delete();
                    }
                    if (TextUtils.isEmpty(localPath)) {
                        localPath = "下载地址是null";
                    }
                    FileLogger.writeLogToFile("LiveMountsService", "downloadFailed___" + svgaUrl);
                    // A failed item still advances the queue but adds nothing to finishedCount.
                    hasFailed = true;
                    notifyNext(svgaUrl);
                }

                @Override
                public void downloading(int progress) {
                    FileLogger.writeLogToFile("LiveMountsService", "progress___" + progress);
                }
            }, true);
            fileDownloader.setSavePath(localPath);
            fileDownloader.start();
        } catch (Exception e) {
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
            }
            // A setup exception also advances the queue, so one bad URL does not stall the
            // remaining downloads.
            notifyNext(svgaUrl);
            FileLogger.writeLogToFile("LiveMountsService", "downLoadMount---Exception----" + e.getMessage());
        }
    }

    private void notifyNext(String svgaUrl) {
        try {
            if (mountsList != null) {
                if (mountsList.size() > 1) {
                    // Integer percentage of the running total, e.g. 1 done of 3 gives 100/3 = 33;
                    // the head is removed only after reporting, then the new head starts.
                    postProgress(finishedCount * 100 / totalCount, svgaUrl);
                    mountsList.remove(0);
                    downloadMount(mountsList.get(0));
                } else {
                    // Last item in the queue: the run finishes, mountsList is cleared and the
                    // service stops.
                    postProgress(hasFailed ? 99 : 100, svgaUrl);
                    mountsList = null;
                    stopSelf();
                    FileLogger.writeLogToFile("LiveMountsService", "特效全部下载完成");
                }
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile("LiveMountsService", "downloadSuccess---Exception----" + e.getMessage());
        }
    }


    private void postProgress(int progress, String svgaUrl) {
        try {
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(BusEvent.DOWN_EFFECTS_PROGRESS);
            busEvent.setProgress(progress);
            // Sends the entries for this URL along with the event and removes them from the shared
            // LiveRoomUtils.mountsList.
            busEvent.setMountsList(filterBySvgaUrl(LiveRoomUtils.mountsList, svgaUrl));
            EventBus.getDefault().postSticky(busEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //根据svgaurl过滤下载的数据
    private List<TempMountsBean> filterBySvgaUrl(List<TempMountsBean> temp, String svgaUrl) {
        // Collects every entry whose svga_url equals the URL; a null svga_url in any entry would
        // throw.
        List<TempMountsBean> newlist = new ArrayList<>();
        if (temp.size() > 0) {
            for (int i = 0; i < temp.size(); i++) {
                if (temp.get(i).getSvga_url().equals(svgaUrl)) {
                    newlist.add(temp.get(i));
                }
            }
        }

        if (temp.size() > 0) {
            // Iterates backwards so that removing by index does not shift the entries still to be
            // checked. Removal always targets LiveRoomUtils.mountsList, which is the list passed
            // in from postProgress.
            for (int i = temp.size() - 1; i >= 0; i--) {
                if (temp.get(i).getSvga_url().equals(svgaUrl)) {
                    LiveRoomUtils.mountsList.remove(i);
                }
            }
        }

        return newlist;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later, the service enters the foreground with notification id 2 on
        // channel "yonghuxiaoxi".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.app.NotificationCompat.Builder builder =
                    new androidx.core.app.NotificationCompat.Builder(this, "yonghuxiaoxi");
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("yonghuxiaoxi");
            }
            notification = builder.build();
            startForeground(2, notification);//转为前台服务
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            ArrayList<String> newList = intent.getStringArrayListExtra("mounts_list");
            // A missing or empty list is ignored, and the check below then stops the service if
            // nothing is queued.
            if (newList != null && newList.size() != 0) {
                if (mountsList != null && mountsList.size() != 0) {
                    mountsList.addAll(newList);
                    totalCount += newList.size();
                } else {
                    mountsList = newList;
                    totalCount = mountsList.size();
                    // A start with no batch running takes the new queue and total; a start during a
                    // batch appends to it above. finishedCount and hasFailed are not reset.
                    downloadMount(mountsList.get(0));
                }
            }
        }
        // Stops the service when no batch is running, including after a null intent.
        if (mountsList == null || mountsList.size() == 0) {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

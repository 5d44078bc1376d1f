/*
 * Static front for an NSFW model. init, getInitState and scoreBitmap pass straight to
 * NsfwHelper.INSTANCE. download fetches the model with FileDownloader into a temporary path,
 * renames the finished file to nsfw.tflite and reports FileUtil.nsfwModelPath to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mm.michat.utils.FileUtil;

import java.io.File;

public class NsfwDetector2 {
    public static DownloadListener listener;
    public static boolean downloading;

    public static void init(Context context, String videoPath, Boolean privateFlag, int time) {
        NsfwHelper.INSTANCE.init(context, videoPath, privateFlag, time);
    }


    public static void download(String savePath, String url, DownloadListener listener) {
        // The static listener is replaced on every call, even when the arguments are empty and
        // nothing is downloaded.
        NsfwDetector2.listener = listener;
        if (StringUtils.isEmpty(savePath)) {
            return;
        } else if (StringUtils.isEmpty(url)) {
            return;
        } else {
            // savePath is joined to the last URL segment with no separator added, so it must
            // already end with one. Example: savePath dir/ and url a/b/model.bin give
            // dir/model.bin.temp.
            String fileName = savePath + url.substring(url.lastIndexOf("/") + 1) + ".temp";
            if (FileUtil.isPathExists(fileName)) {
                FileUtil.deleteFileByPath(fileName);
            }
            downloadFile(fileName, new File(fileName), url,listener);
        }
    }

    private static void downloadFile(String fileName, File temp, String url,  DownloadListener listener) {
        try {
            FileDownloader downloader = new FileDownloader(url, new FileDownloader.DownloadCallback() {
                @Override
                public void downloadComplete(String filePath) {
                    // The listener hears of completion only if the rename succeeds; a failed
                    // rename produces no callback.
                    if (FileUtil.renameFileByPath(filePath, "nsfw.tflite")) {
                        if (listener != null) {
                            listener.downloadComplete(FileUtil.nsfwModelPath);
                        }
                       FileLogger.writeLogToFile("NSFW","downloadComplete___" + filePath);
                    }
                }

                @Override
                public void downloadFailed(int errorCode) {
                    if (temp != null && temp.exists()) {
                        temp.delete();
                    }
                    if (TextUtils.isEmpty(fileName)) {
                        FileLogger.writeLogToFile("NSFW","downloadFailed___" + url);
                    }
                    if (listener != null) {
                        listener.downloadFailed(errorCode);
                    }
                }

                @Override
                public void downloading(int flen) {
                    if (listener != null) {
                        listener.onProgress(flen);
                    }
                }
            }, false);
            downloader.setSavePath(fileName);
            downloader.start();
        }catch (Exception e) {
            if (temp != null && temp.exists()) {
                temp.delete();
            }
            FileLogger.writeLogToFile("NSFW","downNSFW---Exception----"+e.getMessage());
        }
    }



    public static int getInitState() {
        return NsfwHelper.INSTANCE.getState();
    }

    public static Float scoreBitmap(Bitmap bitmap) {
        return NsfwHelper.INSTANCE.scanBitmap(bitmap);
    }

    public interface DownloadListener {
        void downloadComplete(String path);

        void onProgress(int flen);

        void downloadFailed(int code);
    }
}

/*
 * Downloads chat voice clips with OkHttp in the background and writes each response body to the
 * file that ChatRecordManager.buildVoicePath gives for the message's user id. downloadVoice
 * fetches message.getVoicePath. When the saved file is not empty, it posts a LocalRecord on
 * EventBus and marks the record succeeded. downloadVoiceWithCallback takes its url from the video
 * path or the JSON description, then reports a status code or the saved path to a
 * VoiceDownloadCallback. Network and save failures go only to EventReporter and the log.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that downloads chat voice files over HTTP and saves them at the path from
 * ChatRecordManager.buildVoicePath.
 */
public class VoiceDownloader{
    /**
     * Set on the first getInstance call, and public, so other code can read or replace it.
     */
    public static VoiceDownloader instance;


    /**
     * The lock covers only building and queuing the request, because enqueue returns at once and
     * the response is handled later on an OkHttp thread, so several downloads can run at the same
     * time.
     */
    public synchronized void downloadVoice(final ChatRecord message) {
        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);
        Request request = new Request.Builder().url(message.getVoicePath()).build();
        // Each call builds its own OkHttpClient, so no client state is shared between downloads.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD","download failed");
                EventReporter.getInstance().reportVoiceFileDownloadFailed("语音下载失败" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink bufferedSink = null;
                try {
                    // A non-2xx status writes nothing and leaves the message status unchanged.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    String fileName = ChatRecordManager.buildVoicePath(message.getUserId());
                    File dest = new File(fileName);
                    // Missing parent directories are created first, otherwise opening the sink
                    // fails with FileNotFoundException, which the IOException branch below would
                    // report.
                    if (!dest.getParentFile().exists()) {
                        dest.getParentFile().mkdirs();
                    }

                    Logger.debug("isDiskSpaceEnough", fileName);

                    // Only a 2xx body is saved. An empty file is filtered below.
                    bufferedSink = Okio.buffer(Okio.sink(dest));
                    bufferedSink.writeAll(response.body().source());
                    // Closing here flushes the buffered bytes to disk before the file size is
                    // read, and the finally block handles paths that throw before this point.
                    bufferedSink.close();

                    // A zero-size file posts no event and leaves the record's status unchanged,
                    // yet "download success" is still logged after this check.
                    if (FileUtil.getFileAvailableSize(new File(fileName)) > 0) {
                        //if success，broadcast callback
                        EventBus.getDefault().post(new LocalRecord(message.getUserId(), message.getMsgId(), message.getMsgSeq(), fileName));
                        ChatRecordManager.updateStatusSucceeded(message, fileName);
                    } else {
                        FileLogger.printDebug("CustomVoiceFileDownloadUtils", "downloadFile size is 0");
                    }
                    Log.i("DOWNLOAD","download success");
                    long endTime = System.currentTimeMillis();
                    Log.i("DOWNLOAD","totalTime="+(endTime-startTime));
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed"+e.getMessage());
                    EventReporter.getInstance().reportVoiceFileDownloadFailed("语音下载成功保存失败" + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed"+e.getMessage());
                    EventReporter.getInstance().reportVoiceFileDownloadFailed("语音下载成功保存失败" + e.getMessage());
                } finally {
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }
        });
    }

    /**
     * Returns the voice_url field of desc when desc parses as a JSON object that has that field,
     * for example {"voice_url":"abc"} gives "abc". Otherwise it returns "", with parse errors only
     * printed.
     */
    private String parseVoiceUrl(String desc) {
        try {
            if (!TextUtils.isEmpty(desc)) {
                JSONObject jsonObject = null;
                String pattern = "{";

                // The '{' test only skips parsing plain text, and text that holds a '{' but is not
                // a JSON object still throws JSONException, which leads to "".
                if (desc.indexOf(pattern) > -1) {
                    jsonObject = new JSONObject(desc);
                    if (jsonObject.has("voice_url")) {
                        String voice_url = jsonObject.getString("voice_url");
                        return voice_url;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static VoiceDownloader getInstance() {
        if (instance == null) {
            instance = new VoiceDownloader();
        }
        return instance;
    }

    public synchronized void downloadVoiceWithCallback(final ChatRecord message, final VoiceDownloadCallback callback) {
        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);
        String url;
        String videoPath = message.getVideoPath();
        // A video path counts as a url only if it is non-empty and starts with "http", and
        // otherwise the url comes from the JSON description.
        if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("http")) {
            url = videoPath;
        } else {
            url = parseVoiceUrl(message.getDesrc());
        }
        // Without a url there is no clip to fetch; the callback is told as for a missing one (404).
        if (TextUtils.isEmpty(url)) {
            callback.onDownloadFailed(404, message);
            return;
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        // Unlike downloadVoice, this path does not check the file size, so onDownloaded fires for
        // any 2xx body, even an empty one.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD","download failed");
                EventReporter.getInstance().reportVoiceFileDownloadFailed("语音下载失败" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink bufferedSink = null;
                try {
                    int code = response.code();
                    // Any non-2xx status reaches onDownloadFailed with its code. Network failures
                    // never reach the callback.
                    if (!response.isSuccessful()) {
                        callback.onDownloadFailed(code, message);
                        return;
                    }
                    String fileName = ChatRecordManager.buildVoicePath(message.getUserId());
                    File dest = new File(fileName);
                    if (!dest.getParentFile().exists()) {
                        dest.getParentFile().mkdirs();
                    }
                    bufferedSink = Okio.buffer(Okio.sink(dest));
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();

                    callback.onDownloaded(message,fileName);

                    Log.i("DOWNLOAD","download success");
                    long endTime = System.currentTimeMillis();
                    Log.i("DOWNLOAD","totalTime="+(endTime-startTime));
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                    EventReporter.getInstance().reportVoiceFileDownloadFailed("语音下载成功保存失败" + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                    EventReporter.getInstance().reportVoiceFileDownloadFailed("语音下载成功保存失败" + e.getMessage());
                } finally {
                    // The sink may already be closed above, and an IOException from this second
                    // close escapes onResponse.
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }
        });
    }
}

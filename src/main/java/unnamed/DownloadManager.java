package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class DownloadManager {
    public static DownloadManager instance=null;
    /**
     * Created lazily on first call. This method is not synchronized, and the field is public.
     */
    public static DownloadManager getInstance(){
        if(instance==null)
            instance=new DownloadManager();
        return instance;
    }

    //下载视频消息
    public synchronized void downloadVideo(ChatMessage2 message, DownloadCallback callback){
        final long startTime=System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);
        String url=message.getImageThumbPath();
        final Request request=new Request.Builder()
                .url(url)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD","download failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink=null;
                try{
                    String audioPath= ChatRecordManager.buildImagePath(message.getUserId());
                    //创建文件
                    sink= Okio.buffer(Okio.sink(new File(audioPath)));
                    // The response status is not checked, so any returned body is written to the
                    // file and counts as success.
                    sink.writeAll(response.body().source());
                    // Closed before onComplete so the file is fully flushed when the callback
                    // reads it. The close in finally then has no further effect on this sink.
                    sink.close();
                    if(callback!=null){
                        callback.onComplete(message,"",audioPath);
                    }
                    Log.i("DOWNLOAD","download success");
                    Log.i("DOWNLOAD","totalTime="+(System.currentTimeMillis()-startTime));

                }catch (Exception e){
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                    // Only exceptions thrown while creating or writing the file reach this report.
                    EventReporter.getInstance().reportVoiceFileDownloadFailed("视频"+e.getMessage());
                }finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
    /**
     * Same flow as downloadVideo, but reads from getVoicePath and saves under buildVideoPath. The
     * failure report uses the same text prefix.
     */
    public synchronized void downloadVideoBackup(ChatMessage2 message, DownloadCallback callback){
        final long startTime=System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);
        String url=message.getVoicePath();
        final Request request=new Request.Builder()
                .url(url)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD","download failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink=null;
                try{
                    String audioPath= ChatRecordManager.buildVideoPath(message.getUserId());
                    //创建文件
                    sink= Okio.buffer(Okio.sink(new File(audioPath)));
                    sink.writeAll(response.body().source());
                    sink.close();
                    if(callback!=null){
                        callback.onComplete(message,"",audioPath);
                    }
                    Log.i("DOWNLOAD","download success");
                    Log.i("DOWNLOAD","totalTime="+(System.currentTimeMillis()-startTime));

                }catch (Exception e){
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                    EventReporter.getInstance().reportVoiceFileDownloadFailed("视频"+e.getMessage());
                }finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
}

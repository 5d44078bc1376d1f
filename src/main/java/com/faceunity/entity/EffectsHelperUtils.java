/*
 * Fetches, caches and downloads sticker effects. getStickersIconsList reports the renderer
 * version, and handIconsData preloads each returned icon URL and stores the URLs as one '&'-joined
 * string under "effectlist". addDataToEffect later splits that string to rebuild StickerEnum. For
 * a single sticker, getSticksBundleUrl asks for its edition info, handBundleData pulls the murl
 * address out of the reply, and downFile saves that file under FileUtil.effectBundleDir, calling
 * the callback when the download completes. Network failures are ignored and parse errors are
 * caught, so a failed step leaves nothing done.
 */
package com.faceunity.entity;

import android.text.TextUtils;
import android.util.Log;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.entity.Sticker;
import com.faceunity.nama.entity.StickerEnum;
import com.mm.michat.utils.FileUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.FileDownloader;
import unnamed.FileLogger;
import unnamed.GlideImageLoader;
import unnamed.HttpCallback2;
import unnamed.JsonUtils;
import unnamed.PrefsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.ApiClient;

/**
 * Function:处理特效的工具类
 */

public class EffectsHelperUtils {

    public static EffectsHelperUtils instance;
    public String TAG = getClass().getSimpleName();

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static EffectsHelperUtils getInstance(){
        if(instance == null){
            synchronized (EffectsHelperUtils.class){
                if(instance == null){
                    instance = new EffectsHelperUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Set once both directories exist, so later downloads skip the makeDir calls for the life of
     * this instance.
     */
    public boolean hasCreate = false;

    // 创建文件夹
    public void createFileDir(){
        if(!hasCreate){
            FileUtil.makeDir(FileUtil.makeupBundleDir);
            FileUtil.makeDir(FileUtil.effectBundleDir);
            hasCreate = true;
        }
    }

    /**
     * 获取特效icon 图标信息
     */
    public void getStickersIconsList(){
        String versionCode = FURenderer.getVersion();
        ApiClient apiClient = new ApiClient();
        // A failure reply is dropped without retry, so the previously cached effect list stays in
        // place.
        apiClient.reportFaceunityVersion(versionCode, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                handIconsData(data);

            }

            @Override
            public void onFail(int errno, String content) {

            }
        });
    }

    // 处理下载的sticker icons 数据
    public void handIconsData(String data){
        if(null == data){
            return;
        }
        try {
            Log.i(TAG, "data = "+data);
            EffectIconsJson performs  = JsonUtils.fromJson(data, EffectIconsJson.class);
            if(performs!=null&&performs.getData()!=null){
                List<String> urlList = performs.getData().getUrl();
                if(urlList == null || urlList.isEmpty()){
                    return;
                }
                // Joins the URLs with '&' and no trailing separator, e.g. [h/a.png, h/b.png] gives
                // "h/a.png&h/b.png". addDataToEffect splits on the same character, so the round
                // trip holds only for URLs that contain no '&'.
                StringBuilder urlBuilder = new StringBuilder();
                for (int i = 0; i < urlList.size(); i++) {
                    String iconUrl = performs.getData().getUrl().get(i);
                    //预加载图片
                    GlideImageLoader.loadBitmap(iconUrl);
                    if(i == urlList.size() - 1){
                        urlBuilder.append(iconUrl);// 不添加分隔符
                    }else{
                        urlBuilder.append(iconUrl+"&");
                    }
                }
                // The cache is written only after the whole loop finishes, so an exception during
                // preloading leaves the old value.
                PrefsStore prefs = new PrefsStore("common");
                prefs.putString("effectlist",urlBuilder.toString());
            }

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 通过bundle 名称获取下载bundle地址
     * @param sticker 待下载的贴纸
     */
    public void getSticksBundleUrl(Sticker sticker, EffectDownLoadCallback effectDownLoadCallback){
        Log.i(TAG, "getSticksBundleUrl effect.getFileName() = "+ sticker.getFileName());
        ApiClient apiClient = new ApiClient();
        // The -1 and the sticker's file name are passed as given. A null reply is ignored and a
        // failure is dropped, so the callback never fires on these paths.
        apiClient.fetchEditionInfo(-1, sticker.getFileName(), new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                if(data!=null){
                    Log.i(TAG, "getSticksBundleUrl data = "+data);
                    handBundleData(data,sticker,effectDownLoadCallback);
                }
            }

            @Override
            public void onFail(int errno, String content) {

            }
        });
    }

    public void handBundleData(String data, Sticker sticker, EffectDownLoadCallback effectDownLoadCallback){
        try {
            JSONObject jobBundle = new JSONObject(data);
            // Expects a reply whose data value is itself JSON text holding "murl", which is parsed
            // a second time. If the key is missing at either level, the method ends quietly
            // without starting a download.
            if(jobBundle.has("data")){
                String contents = jobBundle.getString("data");
                if(contents!=null){
                    JSONObject murlJson = new JSONObject(contents);
                    if(murlJson.has("murl")){
                        String muropl = murlJson.getString("murl");
                        downFile(muropl,sticker,effectDownLoadCallback);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载特效文件
     * @param bundleUrl
     */

    private String fileSuffix = "";
    public void downFile(String bundleUrl,final Sticker effect, final EffectDownLoadCallback effectDownLoadCallback){
        // The directories are made before any check, so the parent of the save path exists when
        // the downloader writes.
        createFileDir();
        if(StringUtils.isEmpty(bundleUrl)){
            return;
        }
        final String bundlePath;
        String fileName = getFileNameByUrl(bundleUrl);
        bundlePath = FileUtil.effectBundleDir +"/"+fileName;
        fileSuffix = parseSuffix(bundleUrl);
        if(StringUtils.isEmpty(bundlePath)){
            return;
        }
        // If the file already exists, the call ends without invoking the callback or showing a
        // toast.
        if(existFile(bundlePath)){
            Log.i(TAG, "file isExist");
            return;
        }
        final FileDownloader fileDownloader = new FileDownloader(bundleUrl,
                new FileDownloader.DownloadCallback() {
            @Override
            public void downloading(int percent) {
            }

            @Override
            public void downloadComplete(String path) {
                Log.i(TAG, "downFile downloadComplete = "+path);
                // The callback receives the sticker only on success. Progress and failures are
                // ignored.
                effectDownLoadCallback.onEffect(effect);
                ToastUtil2.show("下载成功...");
            }

            @Override
            public void downloadFailed(int errorCode) {

            }
        }, false);

        // This is the same bundlePath that existFile checked above.
        fileDownloader.setSavePath(bundlePath);

        fileDownloader.start();
        // The progress toast is shown only for URLs ending in "bundle"; other file types download
        // silently until completion.
        if(parseSuffix(bundleUrl).equals("bundle")){
            ToastUtil2.show("特效贴纸下载中...");
        }

    }

    /**
     * Returns the text after the last '.', e.g. "bundle" for h/a/cat.bundle. With no dot,
     * lastIndexOf gives -1, so the whole URL comes back.
     */
    private String parseSuffix(String url){
        if(StringUtils.isEmpty(url)){
            return "";
        }
        int lastIndex = url.lastIndexOf(".");
        int urlLength = url.length();
        String name = url.substring(lastIndex+1, urlLength);
        return name;
    }

    public boolean existFile(String fileName){
        return FileUtil.effectBundleExists(fileName);
    }

    /**
     * Returns the text after the last '/'. With no slash the whole string is returned, and a URL
     * ending in '/' yields an empty name.
     */
    public String getFileNameByUrl(String url){
        if(StringUtils.isEmpty(url)){
            return "";
        }
        int lastIndex = url.lastIndexOf("/");
        int urlLength = url.length();
        String name = url.substring(lastIndex+1, urlLength);
        return name;
    }

    /*
    从缓存的特效地址列表重建贴纸列表
     */
    public void addDataToEffect(){
        try {
            PrefsStore prefs = new PrefsStore("common");
            String string = prefs.getString("effectlist", "");
            if(TextUtils.isEmpty(string)){
                return;
            }
            List<String> effectStrings = Arrays.asList(string.split("&"));
            if(effectStrings == null || effectStrings.isEmpty()){
                return;
            }

            // The list is cleared only after a non-empty cache is found, so with no cache the
            // existing StickerEnum entries are kept.
            StickerEnum.clearEffects();

            // The "none" entry is always added first, ahead of the cached effects.
            StickerEnum.addEffect("none", "", "none", "none");

            for (String  url: effectStrings) {
                String fileName = getFileNameByUrl(url);
                Log.i(TAG, "addDataToEffect string = "+fileName);
                // Drops the extension and always points at name.bundle, e.g. h/a/cat.png maps to
                // effectBundleDir/cat.bundle. A file name with no '.' makes substring(0, -1)
                // throw; the catch below logs it, and only the entries added before it remain.
                int lastIndex = fileName.lastIndexOf(".");
                String name = fileName.substring(0, lastIndex);
                String bundlePath = FileUtil.effectBundleDir + "/" + name + ".bundle";
                Log.i(TAG, "addDataToEffect aa = "+fileName+"  bbb = "+ name + " cc = "+bundlePath);
                StickerEnum.addEffect(url,bundlePath,name,"");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(TAG, "addDataToEffect error = "+e.toString());
        }

    }



}

/*
 * Loads remote images into views with Glide while keeping a second file cache of its own, indexed
 * by URL in a local table. Each display method first asks getCachedFileByType for a saved file
 * whose record has not expired for the given cache type. On a hit Glide loads that file; on a miss
 * Glide loads the URL while DrawableCache fetches the file separately, and writeCacheFile then
 * copies it into a folder under the external files dir and records its path and time. ImageView
 * tags hold the latest URL and cache type, so a finished download is recorded only when it still
 * matches the view. The bitmap helpers decode the saved file on the calling thread and, on a miss,
 * start a background download that fills the cache and, in downloadBitmapWithCallback, reports
 * over EventBus or a callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.model.ImageCacheModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GlideImageLoader {
    // 1周的时间
    private static final long WEEK_MILLIS = 1000 * 60 * 60 * 24 * 7;
    /**
     * 259,200,000 ms, checked only for records looked up with TYPE_IMAGE_THREE_DAYS. Both products
     * fit in an int before widening to long; the week value is 604,800,000.
     */
    private static final long THREE_DAYS_MILLIS = 1000 * 60 * 60 * 24 * 3;
    public static float cornerScale = 0;
    /**
     * These values act both as cache types and as folder selectors. In the expiry checks 2 means
     * seven days, 3 means three days, and 0, 1 or anything else means no age limit. In
     * writeCacheFile a sub-type of 2 picks the svga folder, 1 the gift folder, and any other value
     * the plain folder.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_SVGA = 2;
    public static final int TYPE_IMAGE_THREE_DAYS = 3;
    /**
     * Same values as TYPE_GIFT and TYPE_SVGA, so the two names are interchangeable wherever these
     * ints are compared. Most helpers below pass TYPE_GIFT_DEFAULT, which has no age limit.
     */
    public static final int TYPE_GIFT_DEFAULT = 1;
    public static final int TYPE_SVGA_DEFAULT = 2;
    /**
     * No placeholder, no error image and square corners: the -1 values make displayImageFull fall
     * back to the null drawables, so neither is set.
     */
    public static void displayImage(Context context, String cloudUrl, ImageView iv_image){
        displayImageFull(context,cloudUrl, TYPE_GIFT_DEFAULT,-1,null,-1,null,iv_image,0);
    }

    /**
     * Passes no listener and uses 0 as the placeholder and error resource.
     */
    public static void displaySvga(Context context, String cloudUrl, ImageView iv_image){
        displaySvgaWithListener(context,cloudUrl,iv_image,null);
    }


    /**
     * 优先加载本地缓存文件，否则加载网络地址并下载到本地缓存
     * @param defaultImage 占位图和错误图
     */
    public static void displaySvgaWithPlaceholder(Context context, String cloudUrl, ImageView iv_image,int defaultImage, RequestListener<Drawable> requestListener){
        // A null or empty URL only logs and returns, so the view keeps whatever it showed before.
        if (TextUtils.isEmpty(cloudUrl)){
            AppLogger.log("播放svg url为空");
            return;
        }
        try {
            // getCachedFile uses TYPE_GIFT_DEFAULT, so a file saved here is reused with no age
            // check for as long as it stays on disk.
            File cacheFile = getCachedFile(cloudUrl);
            if (cacheFile!=null){
                RequestBuilder<Drawable> requestBuilder =Glide.with(context)
                        .load(cacheFile);
                if (requestListener!= null){
                    requestBuilder.addListener(requestListener);
                }
                requestBuilder.placeholder(defaultImage);
                requestBuilder.error(defaultImage);
                requestBuilder.into(iv_image);
            } else {
                // Miss: Glide shows the URL right away while DrawableCache fetches a file copy for
                // the app cache; the two loads run independently of each other.
                RequestBuilder<Drawable> requestBuilder  = Glide.with(context)
                        .load(cloudUrl);
                if (requestListener!= null){
                    requestBuilder.addListener(requestListener);
                }
                requestBuilder.placeholder(defaultImage);
                requestBuilder.error(defaultImage);
                requestBuilder.into(iv_image);
                // The tags have to be set before loadImage because the callback reads them back. A
                // later load into the same view overwrites them, which is how a stale download is
                // recognised.
                iv_image.setTag(R.id.image_load_url, cloudUrl);
                iv_image.setTag(R.id.image_load_type, TYPE_GIFT_DEFAULT);
                AppLogger.e("glidex 去下载");
                // The file is copied into the app cache only if the view's URL tag still equals
                // the downloaded URL. For example, if the view was rebound from a.svga to b.svga
                // before a.svga finished, that result is not saved. The type is read from the tag,
                // here 1.
                DrawableCache.getInstance().loadImage(cloudUrl, iv_image, new DrawableCache.ImageFileCallback(){
                    @Override
                    public void onImageLoaded(File resource, ImageView imageView, String url) {
                        if (resource != null && imageView!= null) {
                            Object objectUrl = imageView.getTag(R.id.image_load_url);
                            Object objectType= imageView.getTag(R.id.image_load_type);
                            String lastUrl = (String) objectUrl;
                            int type = (int) objectType;
                            if (TextUtils.equals(lastUrl,url)){
                                cacheFile(context,resource,lastUrl,type);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the lookup or from DrawableCache falls back to a plain URL load
            // that saves no copy; a second failure is only logged.
            try {
                AppLogger.log("glidex withSvga ,e:"+e.getMessage());
                RequestBuilder<Drawable> requestBuilder =  Glide.with(context)
                        .load(cloudUrl);
                if (requestListener!= null){
                    requestBuilder.addListener(requestListener);
                }
                requestBuilder.placeholder(defaultImage);
                requestBuilder.error(defaultImage);
                requestBuilder.into(iv_image);
            } catch (Exception e2){
                AppLogger.log("glidex withSvga url："+cloudUrl+" error: " + e2.getMessage());
            }

        }
    }

    /**
     * Adds no placeholder of its own, so 0 is used for both the placeholder and the error
     * resource.
     */
    public static void displaySvgaWithListener(Context context, String cloudUrl, ImageView iv_image, RequestListener<Drawable> requestListener){
        displaySvgaWithPlaceholder(context,cloudUrl,iv_image,0,requestListener);
    }

    /**
     * Saves under sub-type TYPE_IMAGE, so the folder depends only on the URL's ending: .svga goes
     * to the svga folder, .gif to the gift folder, anything else to the plain one. Returns the
     * target path, or an empty string when the URL is empty or an exception is thrown.
     */
    public static String cacheFile(Context context, File resource, String url,int type) {
        return saveFileToCacheDefault(context,resource,url,type);
    }
    /**
     * Same as cacheFile, except that subType picks the folder when the URL ends in neither .svga
     * nor .gif.
     */
    public static String cacheFileWithType(Context context, File resource, String url,int type,int subType) {
        return writeCacheFile(context,resource,url,type, subType);
    }


    /**
     * Looks up the saved path with TYPE_GIFT_DEFAULT, so there is no age limit, and decodes it on
     * the calling thread. Returns null when there is no record or the path is empty. The file's
     * existence is not checked first, and an exception during decoding is caught and also yields
     * null.
     */
    public static Bitmap getBitmapFromLocal(String url) {
        try {
            String localPath = getCachedPath(url);
            if (TextUtils.isEmpty(localPath)) {
                return null;
            } else {
                Bitmap bitmap = BitmapUtil2.decodeFile(localPath);
                return bitmap;
            }
        } catch (Exception e) {
            AppLogger.log("getBitmapFromLocal,e:"+e.getMessage());
            return null;
        }
    }

    /**
     * On a hit returns the decoded cached bitmap. On a miss it returns straight away; the
     * background task only writes into the local array after this method has returned, so the
     * caller gets null. The task's lasting effect is to download and record the file, so a later
     * call finds it.
     */
    public static Bitmap getBitmapOrDownload(String url) {
        // A one-element array, because the anonymous Runnable cannot assign to a captured local
        // variable; it can only change the array's contents.
        final Bitmap[] bitmap = {getBitmapFromLocal(url)};
        if (bitmap[0] != null) {
            return bitmap[0];
        } else {
            // submit().get() blocks until Glide finishes, which is why the download runs on the
            // medium pool rather than on the caller's thread.
            ThreadPool.getMediumPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // asFile() makes Glide hand back the downloaded file from its own disk
                        // cache; that file is then copied into the app folder and recorded under
                        // the URL.
                        File cacheFile = Glide.with(MiChatApplication.getInstance().getApplicationContext())
                                .asFile()
                                .load(url)
                                .submit().get();
                        if (cacheFile != null) {
                            // TYPE_GIFT (1) is stored as the record type, which has no age limit.
                            String cacheLocalPath = cacheFile(MiChatApplication.getInstance().getApplicationContext(), cacheFile, url,TYPE_GIFT);
                            // An empty path means the save step threw, so a lookup by URL is tried
                            // instead.
                            if (TextUtils.isEmpty(cacheLocalPath)) {
                                bitmap[0] = getBitmapFromLocal(url);
                            } else {
                                //本地缓存成功，从本地路径读取
                                bitmap[0] = BitmapUtil2.decodeFile(cacheLocalPath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return bitmap[0];
        }
    }


    /**
     * TYPE_GIFT_DEFAULT skips the age check, so any recorded file that still exists on disk is
     * returned.
     */
    public static File getCachedFile(String url){
        return getCachedFileByType(url,TYPE_GIFT_DEFAULT);
    }

    /**
     * Returns the saved file only if a record exists, it is not older than the limit for type, its
     * path is non-empty and the file is on disk; otherwise null. Example: type 3 with a record
     * saved four days ago gives 345,600,000 ms elapsed, which is above 259,200,000, so the result
     * is null and the caller downloads again.
     */
    public static File getCachedFileByType(String url,int type){
        File cacheFile = null;
        try {
            ImageCacheModel imageCache = LocalCacheDao.getImageCache(url);
            if (imageCache == null){
                return cacheFile;
            }else {
                // Only types 2 and 3 carry a limit; every other value falls through to the path
                // check.
                if (type == TYPE_SVGA_DEFAULT) {
                    // 超过了缓存的有效时间
                    if ((System.currentTimeMillis() - imageCache.timestamp) > WEEK_MILLIS) {
                        return cacheFile;
                    }
                } else if (type == TYPE_IMAGE_THREE_DAYS){
                    // 超过了缓存的有效时间
                    if ((System.currentTimeMillis() - imageCache.timestamp) > THREE_DAYS_MILLIS) {
                        return cacheFile;
                    }
                }
            }
            // A record whose file was deleted yields null, so callers download again; nothing here
            // removes the record.
            String cachedPath = imageCache.savePath;
            if (!TextUtils.isEmpty(cachedPath)){
                cacheFile  = new File(cachedPath);
                if (cacheFile.exists()){
                    return cacheFile;
                } else
                    return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // cacheFile is null here unless the exception happened after it was assigned.
            return cacheFile;
        }
    }

    /**
     * No age limit and no check that the file exists; the stored path can still be empty.
     */
    public static String getCachedPath(String url) {
        return getCachedPathByType(url,TYPE_GIFT_DEFAULT);
    }

    /**
     * Uses the same record lookup and age rules as getCachedFileByType, but returns the stored
     * path string without checking the disk.
     */
    private static String getCachedPathByType(String url, int type){
        try {
            ImageCacheModel imageCache = LocalCacheDao.getImageCache(url);
            if (imageCache != null) {
                if (type == TYPE_SVGA_DEFAULT) {
                    // 超过了缓存的有效时间
                    if ((System.currentTimeMillis() - imageCache.timestamp) > WEEK_MILLIS) {
                        return null;
                    }
                } else if (type == TYPE_IMAGE_THREE_DAYS){
                    // 超过了缓存的有效时间
                    if ((System.currentTimeMillis() - imageCache.timestamp) > THREE_DAYS_MILLIS) {
                        return null;
                    }
                }
                String cachedPath = imageCache.savePath;
                return cachedPath;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads a local file at high priority with no fade. The request itself is asynchronous, so the
     * catch only covers failures while building it.
     */
    private static void displayLocalFile(Context context, File file, int errorResId, ImageView toMImageView) {
        try {
            Glide
                    .with(context)
                    .load(file)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(errorResId)   //错误时的占位图
                    .into(toMImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a cache hit returns the bitmap and sends no notification. On a miss it returns what the
     * array holds at that moment, null unless the task has already run, and the pool task
     * downloads, records and decodes the file, then notifies according to callbackType.
     */
    public static Bitmap downloadBitmapWithCallback(String url,int callbackType, ImageView tImageView,ActionCallback actionCallback ) {
        final Bitmap[] bitmap = {getBitmapFromLocal(url)};
        if (bitmap[0] != null) {
            return bitmap[0];
        } else {
            ThreadPool.getMediumPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File cacheFile = Glide.with(MiChatApplication.getInstance().getApplicationContext())
                                .asFile()
                                .load(url)
                                .submit().get();
                        if (cacheFile != null) {
                            AppLogger.log("svga文件下载成功，地址:"+cacheFile.getPath());
                            //加文件到本地库表，同时获取到保存的路径
                            String cacheLocalPath = cacheFile(MiChatApplication.getInstance().getApplicationContext(), cacheFile, url,TYPE_GIFT);
                            if (TextUtils.isEmpty(cacheLocalPath)) {
                                bitmap[0] = getBitmapFromLocal(url);
                            } else {
                                //本地缓存成功，从本地路径读取
                                bitmap[0] = BitmapUtil2.decodeFile(cacheLocalPath);
                            }


                            //根据回调类型发送event或回调，在不同的界面中进行处理
                            switch (callbackType) {
                                case TYPE_GIFT:
                                case TYPE_IMAGE_THREE_DAYS:
                                    BusEvent eventBus = new BusEvent("show_download_imageview",url,tImageView,bitmap[0]);
                                    EventBus.getDefault().post(eventBus);
                                    break;
                                case TYPE_SVGA:
                                    SvgaDownloadEvent svgaDownloadEvent = new SvgaDownloadEvent(url,tImageView,bitmap[0]);
                                    EventBus.getDefault().post(svgaDownloadEvent);
                                    break;
                                case 4:
                                    GiftDownloadEvent giftDownloadEvent = new GiftDownloadEvent(url,tImageView,bitmap[0]);
                                    EventBus.getDefault().post(giftDownloadEvent);
                                    break;
                                case 5:
                                    // actionCallback is optional, and cacheLocalPath can be empty
                                    // if saving threw.
                                    if (actionCallback!= null){
                                        actionCallback.onAction(callbackType,url,cacheLocalPath);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return bitmap[0];
        }
    }

    /**
     * Same flow as getBitmapOrDownload: a hit returns the bitmap, and a miss starts a background
     * download that only fills the cache for later calls.
     */
    public static Bitmap loadBitmap(String url) {
        final Bitmap[] bitmap = {getBitmapFromLocal(url)};
        if (bitmap[0] != null) {
            return bitmap[0];
        } else {
            ThreadPool.getMediumPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File cacheFile = Glide.with(MiChatApplication.getInstance().getApplicationContext())
                                .asFile()
                                .load(url)
                                .submit().get();
                        if (cacheFile != null) {
                            //加文件到本地库表，同时获取到保存的路径
                            String cacheLocalPath = cacheFile(MiChatApplication.getInstance().getApplicationContext(), cacheFile, url,TYPE_GIFT);
                            if (TextUtils.isEmpty(cacheLocalPath)) {
                                bitmap[0] = getBitmapFromLocal(url);
                            } else {
                                //本地缓存成功，从本地路径读取
                                bitmap[0] = BitmapUtil2.decodeFile(cacheLocalPath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return bitmap[0];
        }
    }

    /**
     * 异步的加载，如果要是大量的bitmap处理，要注意同步的问题以及数量的问题
     */
    public static Bitmap loadBitmapAsync(String url) {
        // TYPE_IMAGE (0) matches no case in the switch, so the file is downloaded and saved but
        // nobody is told; no view or callback is needed.
        return downloadBitmapWithCallback(url,TYPE_IMAGE,null,null);
    }


    /**
     * 图片文件存储到应用程序外部文件目录下,并把记录保存至缓存表
     *
     * @param resource 要保存的图片
     * @param img_url  图片的原网络url,作为KEY的索引值
     * @return 返回图片存储位置
     */
    private static String saveFileToCacheDefault(Context context, File resource, String img_url,int type) {
        // With TYPE_IMAGE as the sub-type, the file goes to the plain imgCache folder unless the
        // URL's ending says otherwise.
        return writeCacheFile(context,resource,img_url,type,TYPE_IMAGE);
    }

    /**
     * Copies a downloaded file into a folder under the external files dir and, once the copy
     * succeeds, saves a record keyed by URL holding the time, path and type. The type is what
     * later age checks use; subType only picks the folder and the fallback suffix.
     */
    private static String writeCacheFile(Context context, File resource, String img_url,int type,int subType){
        try {
            if (TextUtils.isEmpty(img_url)) return "";
            String cacheFilePath = "";

            String tempFileSuffix = "";
            // The URL's ending overrides the subType passed in, ignoring case: a URL ending in
            // .GIF goes to the gift folder even when subType was 2.
            if (img_url.toLowerCase().endsWith(".svga")){
                subType = TYPE_SVGA;
            } else if (img_url.toLowerCase().endsWith(".gif")){
                subType = TYPE_GIFT;
            }
            // Example: a URL ending in .svga lands in <external files>/imgCacheSvga with .svga as
            // the fallback suffix; GIFs and plain images use .jpg as the fallback suffix.
            if (subType == TYPE_SVGA){
                cacheFilePath = context.getExternalFilesDir(null).getPath()+"/imgCacheSvga";
                tempFileSuffix = ".svga";
            } else if (subType == TYPE_GIFT){
                cacheFilePath = context.getExternalFilesDir(null).getPath()+"/imgCacheGift";
                tempFileSuffix = ".jpg";
            } else {
                cacheFilePath = context.getExternalFilesDir(null).getPath()+"/imgCache";
                tempFileSuffix = ".jpg";
            }
            File cacheFileDir = new File(cacheFilePath);
            // mkdir creates only the last folder, so this relies on the external files dir itself
            // being present.
            if (!cacheFileDir.exists()) cacheFileDir.mkdir();

            // The prefix from FileUtil.getFileKey is computed from the whole URL. The name from
            // FileUtil.getFileName is appended after an underscore when one is found; otherwise
            // the type's suffix is used.
            String imageNameWithSuffix = FileUtil.getFileName(img_url);
            String tempFilePath = "";
            if (TextUtils.isEmpty(imageNameWithSuffix)){
                //无法获取图片名字就由url生成文件名
                tempFilePath = cacheFilePath + "/" + FileUtil.getFileKey(img_url)+tempFileSuffix;
            } else {
                //尝试获取图片名字,设置为文件名
                tempFilePath = cacheFilePath + "/" + FileUtil.getFileKey(img_url) + "_" + imageNameWithSuffix;
            }

            // The record is written only after a successful copy, and its timestamp starts the age
            // limit that getCachedFileByType enforces.
            boolean result = FileUtil.copyFile(resource.getAbsolutePath(), tempFilePath);
            if(result){
                //保存到缓存表
                ImageCacheModel imageCache = new ImageCacheModel();
                imageCache.timestamp = System.currentTimeMillis();
                imageCache.savePath = tempFilePath;
                imageCache.url = img_url;
                imageCache.type = type;
                imageCache.save();
                return tempFilePath;
            }
            return tempFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取缓存路径，没有获取到就下载至本地缓存
     */
    public static void setBackgroundFromLocal(String url, View view) {
        // The background is set only when the bitmap is already cached. On a miss
        // getBitmapOrDownload returns null at once, so the view keeps its old background until a
        // later call finds the saved file.
        try {
            Bitmap bitmap = getBitmapOrDownload(url);
            // A recycled bitmap can no longer be drawn, so it is skipped.
            if (bitmap != null && !bitmap.isRecycled()) {
                view.setBackground(new BitmapDrawable(MiChatApplication.getInstance().getResources(), bitmap));
            }
        } catch (Exception e) {
            AppLogger.log("glidex setBackgroundFromLocal,e:"+e.getMessage());
        }
    }

    /**
     * 加载图片，成功后通过事件通知设置view的背景，返回值始终为false
     */
    public static boolean setBackgroundToView(final Context context, String url, final View view) {
        try {
            // A decoded cached bitmap is handed to Glide directly. Otherwise Glide downloads the
            // URL itself, while loadBitmap's background task saves a copy for next time.
            Bitmap bitmap = loadBitmap(url);
            Glide.with(context)
                    .load(bitmap == null ? url : bitmap)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerInside()
                    .placeholder(R.drawable.chat_pic_default)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource!= null && view!= null){
                                EventBus.getDefault().post(new BackgroundSetEvent(view,resource));
                            }
                        }

                        // This target keeps no reference to the drawable, so there is nothing to
                        // release when Glide clears it.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } catch (Exception e) {
            AppLogger.log("setBackgroundToView,e:"+e.getMessage());
        }


        return false;
    }

    /**
     * The general display path behind most helpers. A placeholder or errorId of -1 means use the
     * matching Drawable if it is non-null and otherwise set nothing; any other value is used as a
     * resource id. radius is passed to GranularRoundedCorners in pixels and applied equally to all
     * four corners.
     */
    public static void displayImageFull(Context context, String url,
                                        int cacheType, int placeholder , Drawable placeholderDrawable,
                                        int errorId, Drawable errorDrawable,
                                        ImageView imageView,int radius){
        try {
            // Missing or expired files both count as a miss, so cacheType decides whether a saved
            // copy is reused.
            File cacheFile = getCachedFileByType(url, cacheType);

            if (cacheFile!= null){
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(context)
                        .load(cacheFile)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate();
                if (errorId == -1){
                    if (errorDrawable != null){
                        requestBuilder.error(errorDrawable);
                    }
                } else {
                    requestBuilder.error(errorId);
                }

                if (placeholder == -1){
                    if (placeholderDrawable != null){
                        requestBuilder.placeholder(placeholderDrawable);
                    }
                } else {
                    requestBuilder.placeholder(placeholder);
                }
                // The fit is chosen here from the scale type because Glide adds its own scale-type
                // fit only when no transformation has been set, and adding corners would otherwise
                // drop it. With radius > 0 the fit runs first and the fitted bitmap gets rounded
                // corners: CENTER_CROP with radius 16 crops to the view size, then rounds each
                // corner by 16 px.
                ImageView.ScaleType scaleType = imageView.getScaleType();
                if (scaleType == ImageView.ScaleType.CENTER_CROP){
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new CenterCrop(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    } else {
                        // Glide applies an optional transform to the resource types it knows and
                        // ignores others instead of failing the load.
                        requestBuilder.optionalTransform(new CenterCrop());
                    }
                } else if (scaleType == ImageView.ScaleType.FIT_CENTER){
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new FitCenter(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    } else {
                        requestBuilder.optionalTransform(new FitCenter());
                    }
                }  else if (scaleType == ImageView.ScaleType.CENTER_INSIDE){
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new CenterInside(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    } else {
                        requestBuilder.optionalTransform(new CenterInside());
                    }
                }  else {
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new CenterCrop(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    }
                }
                requestBuilder.into(imageView);

            } else {
                // Miss: the same options are built on the URL, followed by a separate file
                // download for the app cache.
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(context)
                        .load(url)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate();
                if (errorId == -1){
                    if (errorDrawable != null){
                        requestBuilder.error(errorDrawable);
                    }
                } else {
                    requestBuilder.error(errorId);
                }

                if (placeholder == -1){
                    if (placeholderDrawable != null){
                        requestBuilder.placeholder(placeholderDrawable);
                    }
                } else {
                    requestBuilder.placeholder(placeholder);
                }
                ImageView.ScaleType scaleType = imageView.getScaleType();
                if (scaleType == ImageView.ScaleType.CENTER_CROP){
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new CenterCrop(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    } else {
                        requestBuilder.optionalTransform(new CenterCrop());
                    }
                } else if (scaleType == ImageView.ScaleType.FIT_CENTER){
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new FitCenter(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    } else {
                        requestBuilder.optionalTransform(new FitCenter());
                    }
                }  else if (scaleType == ImageView.ScaleType.CENTER_INSIDE){
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new CenterInside(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    } else {
                        requestBuilder.optionalTransform(new CenterInside());
                    }
                }  else {
                    if (radius>0){
                        requestBuilder.transform(new MultiTransformation(new CenterCrop(),
                                new GranularRoundedCorners(radius,radius,radius,radius)));
                    }
                }
                requestBuilder.into(imageView);
                // The tags have to be set before loadImage, which reads them in its callback. A
                // cache hit leaves them untouched, so a download still pending for the view's
                // previous URL will still match and be saved.
                imageView.setTag(R.id.image_load_url, url);
                imageView.setTag(R.id.image_load_type, cacheType);
                AppLogger.e("glidex 去下载");
                DrawableCache.getInstance().loadImage(url, imageView, new DrawableCache.ImageFileCallback(){
                    @Override
                    public void onImageLoaded(File resource, ImageView imageView, String url) {
                        if (resource != null && imageView!= null) {
                            Object objectUrl = imageView.getTag(R.id.image_load_url);
                            Object objectType= imageView.getTag(R.id.image_load_type);
                            String lastUrl = (String) objectUrl;
                            int type = (int) objectType;
                            if (TextUtils.equals(lastUrl,url)){
                                cacheFile(context,resource,lastUrl,type);
                            }
                        }
                    }
                });
            }
        } catch (Exception e){
            // Fallback when the lookup or request setup throws: rebuilds the same request from the
            // URL and saves no copy.
            AppLogger.log("glidex with ,e:"+e.getMessage());

            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(context)
                    .load(url)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            if (errorId == -1){
                if (errorDrawable != null){
                    requestBuilder.error(errorDrawable);
                }
            } else {
                requestBuilder.error(errorId);
            }

            if (placeholder == -1){
                if (placeholderDrawable != null){
                    requestBuilder.placeholder(placeholderDrawable);
                }
            } else {
                requestBuilder.placeholder(placeholder);
            }
            ImageView.ScaleType scaleType = imageView.getScaleType();
            if (scaleType == ImageView.ScaleType.CENTER_CROP){
                if (radius>0){
                    requestBuilder.transform(new MultiTransformation(new CenterCrop(),
                            new GranularRoundedCorners(radius,radius,radius,radius)));
                } else {
                    requestBuilder.optionalTransform(new CenterCrop());
                }
            } else if (scaleType == ImageView.ScaleType.FIT_CENTER){
                if (radius>0){
                    requestBuilder.transform(new MultiTransformation(new FitCenter(),
                            new GranularRoundedCorners(radius,radius,radius,radius)));
                } else {
                    requestBuilder.optionalTransform(new FitCenter());
                }
            }  else if (scaleType == ImageView.ScaleType.CENTER_INSIDE){
                if (radius>0){
                    requestBuilder.transform(new MultiTransformation(new CenterInside(),
                            new GranularRoundedCorners(radius,radius,radius,radius)));
                } else {
                    requestBuilder.optionalTransform(new CenterInside());
                }
            }  else {
                if (radius>0){
                    requestBuilder.transform(new MultiTransformation(new CenterCrop(),
                            new GranularRoundedCorners(radius,radius,radius,radius)));
                }
            }
            requestBuilder.into(imageView);
        }

    }

    /**
     * Same hit, miss and fallback flow as displayImageFull, but with no placeholder or corners;
     * errroId is passed to error() as given.
     */
    public static void displayImageWithErrorAndType(Context context, String url,
                                                    int cacheType, int errroId, ImageView imageView){
        try {
            File cacheFile = getCachedFileByType(url, cacheType);

            if (cacheFile!= null){
                // A failure on the cached file is logged here so that it does not trigger the
                // outer URL fallback.
                try {
                    Glide
                            .with(context)
                            .load(cacheFile)
                            .priority(com.bumptech.glide.Priority.HIGH)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(errroId)   //错误时的占位图
                            .into(imageView);
                } catch (Exception e){
                    AppLogger.log("glidex with (1) ,e:"+e.getMessage());
                }
            } else {
                Glide
                        .with(context)
                        .load(url)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(errroId)   //错误时的占位图
                        .into(imageView);
                // Tag and download steps match displayImageFull, so only the latest URL bound to
                // the view gets saved.
                imageView.setTag(R.id.image_load_url, url);
                imageView.setTag(R.id.image_load_type, cacheType);
                AppLogger.e("glidex 去下载");
                DrawableCache.getInstance().loadImage(url, imageView, new DrawableCache.ImageFileCallback(){
                    @Override
                    public void onImageLoaded(File resource, ImageView imageView, String url) {
                        if (resource != null && imageView!= null) {
                            Object objectUrl = imageView.getTag(R.id.image_load_url);
                            Object objectType= imageView.getTag(R.id.image_load_type);
                            String lastUrl = (String) objectUrl;
                            int type = (int) objectType;
                            if (TextUtils.equals(lastUrl,url)){
                                cacheFile(context,resource,lastUrl,type);
                            }
                        }
                    }
                });
            }
        } catch (Exception e){
            // Rebuilds the URL request without saving a copy.
            AppLogger.log("glidex with ,e:"+e.getMessage());
            Glide
                    .with(context)
                    .load(url)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(errroId)   //错误时的占位图
                    .into(imageView);
        }

    }
    /**
     * Same flow, but the download is saved through cacheFileWithType, so subType picks the folder
     * for URLs that end in neither .svga nor .gif.
     */
    public static void displayImageWithFileCache(Context context, String url,
                                                    int cacheType, int errroId, ImageView imageView,int subType){
        try {
            File cacheFile = getCachedFileByType(url, cacheType);

            if (cacheFile!= null){
                // The cached-file request is bound to the application context, so Glide does not
                // cancel it with the caller's Activity or Fragment; the URL requests use the given
                // context.
                Glide
                        .with(context.getApplicationContext())
                        .load(cacheFile)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(errroId)   //错误时的占位图
                        .into(imageView);
            } else {
                Glide
                        .with(context)
                        .load(url)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(errroId)   //错误时的占位图
                        .into(imageView);
                imageView.setTag(R.id.image_load_url, url);
                imageView.setTag(R.id.image_load_type, cacheType);
                AppLogger.e("glidex 去下载");
                DrawableCache.getInstance().loadImage(url, imageView, new DrawableCache.ImageFileCallback(){
                    @Override
                    public void onImageLoaded(File resource, ImageView imageView, String url) {
                        if (resource != null && imageView!= null) {
                            Object objectUrl = imageView.getTag(R.id.image_load_url);
                            Object objectType= imageView.getTag(R.id.image_load_type);
                            String lastUrl = (String) objectUrl;
                            int type = (int) objectType;
                            if (TextUtils.equals(lastUrl,url)){
                                cacheFileWithType(context,resource,lastUrl,type,subType);
                            }
                        }
                    }
                });
            }
        } catch (Exception e){
            AppLogger.log("glidex with ,e:"+e.getMessage());
            Glide
                    .with(context)
                    .load(url)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(errroId)   //错误时的占位图
                    .into(imageView);
        }

    }

    /**
     * override(width, height) makes Glide decode at that pixel size instead of the view's measured
     * size, for the cached file, the URL and the fallback alike.
     */
    public static void displayImageOverride(Context context, String url,
                                                    int cacheType, int errroId, ImageView imageView,int width, int height){
        try {
            File cacheFile = getCachedFileByType(url, cacheType);

            if (cacheFile!= null){
                Glide
                        .with(context)
                        .load(cacheFile)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .override(width,height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(errroId)   //错误时的占位图
                        .into(imageView);
            } else {
                Glide
                        .with(context)
                        .load(url)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .override(width,height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(errroId)   //错误时的占位图
                        .into(imageView);
                imageView.setTag(R.id.image_load_url, url);
                imageView.setTag(R.id.image_load_type, cacheType);
                AppLogger.e("glidex 去下载");
                DrawableCache.getInstance().loadImage(url, imageView, new DrawableCache.ImageFileCallback(){
                    @Override
                    public void onImageLoaded(File resource, ImageView imageView, String url) {
                        if (resource != null && imageView!= null) {
                            Object objectUrl = imageView.getTag(R.id.image_load_url);
                            Object objectType= imageView.getTag(R.id.image_load_type);
                            String lastUrl = (String) objectUrl;
                            int type = (int) objectType;
                            if (TextUtils.equals(lastUrl,url)){
                                cacheFile(context,resource,lastUrl,type);
                            }
                        }
                    }
                });
            }
        } catch (Exception e){
            AppLogger.log("glidex with ,e:"+e.getMessage());
            Glide
                    .with(context)
                    .load(url)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .override(width,height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(errroId)   //错误时的占位图
                    .into(imageView);
        }

    }


    /**
     * Error drawable only, no placeholder, cache type 1 with no age limit; radius rounds the
     * corners as in displayImageFull.
     */
    public static void displayImageWithErrorDrawable(Context context, String cloudUrl, Drawable errorDrawable, ImageView imageView, int radius) {
        displayImageFull(context,cloudUrl, TYPE_GIFT_DEFAULT,-1,null,-1,errorDrawable,imageView,radius);
    }

    /**
     * Cache type 1, no age limit; errorId goes to error() unchanged.
     */
    public   static void displayImageWithError(Context context, String cloudUrl, int errorId, ImageView imageView) {
        displayImageWithErrorAndType(context,cloudUrl,TYPE_GIFT_DEFAULT,errorId, imageView);
    }
    /**
     * The listener is attached in every branch. A cache hit may use Glide's memory cache, while
     * URL loads skip it with skipMemoryCache(true). The download is recorded under
     * TYPE_GIFT_DEFAULT, which has no age limit.
     */
    public static void displayImageWithListener(Context context, String url,ImageView imageView, RequestListener<Drawable> requestListener){
        try {
            File cacheFile = getCachedFile(url);
            if (cacheFile!= null){
                try {
                    RequestBuilder<Drawable> requestBuilder = Glide
                            .with(context)
                            .load(cacheFile)
                            .priority(com.bumptech.glide.Priority.HIGH)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    if (requestListener!= null){
                        requestBuilder.addListener(requestListener);
                    }
                    requestBuilder.into(imageView);
                } catch (Exception e){
                    // A failure on the cached file is only logged, so the view gets no URL
                    // fallback in that case.
                    AppLogger.log("glidex with (1) ,e:"+e.getMessage());
                }
            } else {
                RequestBuilder<Drawable> requestBuilder =  Glide
                        .with(context)
                        .load(url)
                        .priority(com.bumptech.glide.Priority.HIGH)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (requestListener!= null){
                    requestBuilder.addListener(requestListener);
                }
                requestBuilder.into(imageView);
                imageView.setTag(R.id.image_load_url, url);
                // Tagging and the match check follow the same rule as in displayImageFull.
                imageView.setTag(R.id.image_load_type, TYPE_GIFT_DEFAULT);
                AppLogger.e("glidex 去下载");
                DrawableCache.getInstance().loadImage(url, imageView, new DrawableCache.ImageFileCallback(){
                    @Override
                    public void onImageLoaded(File resource, ImageView imageView, String url) {
                        if (resource != null && imageView!= null) {
                            Object objectUrl = imageView.getTag(R.id.image_load_url);
                            Object objectType= imageView.getTag(R.id.image_load_type);
                            String lastUrl = (String) objectUrl;
                            int type = (int) objectType;
                            if (TextUtils.equals(lastUrl,url)){
                                cacheFile(context,resource,lastUrl,type);
                            }
                        }
                    }
                });
            }
        } catch (Exception e){
            // Fallback: a URL load that saves no copy, with the same listener attached.
            AppLogger.log("glidex with ,e:"+e.getMessage());
            RequestBuilder<Drawable> requestBuilder =   Glide
                    .with(context)
                    .load(url)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (requestListener!= null){
                requestBuilder.addListener(requestListener);
            }
            requestBuilder.into(imageView);
        }
    }

    /**
     * -1 is passed straight to error() as the resource id.
     */
    public static void displayImageDefault(Context context, String cloudUrl, ImageView imageView) {
        displayImageWithErrorAndType(context,cloudUrl,TYPE_GIFT_DEFAULT,-1, imageView);
    }

    /**
     * Cache type 1; the size is passed to displayImageOverride as given.
     */
    public static void displayImageOverrideSize(Context context, String cloudUrl, int errorResId, ImageView imageView, int mWidth, int mHeight){
        displayImageOverride(context,cloudUrl,TYPE_GIFT_DEFAULT,errorResId, imageView,mWidth,mHeight);
    }

    /**
     * placeholder is a resource id; there is no error image and no corner rounding.
     */
    public static void displayImagePlaceholder(Context context,String cloudUrl,int placeholder,ImageView imageView){
        displayImageFull(context,cloudUrl, TYPE_GIFT_DEFAULT,placeholder,null,-1,null,imageView,0);
    }
    /**
     * Adds rounding of radius pixels on all four corners to displayImagePlaceholder.
     */
    public static void displayImagePlaceholderRadius(Context context,String cloudUrl,int placeholder,ImageView imageView,int radius){
        displayImageFull(context,cloudUrl, TYPE_GIFT_DEFAULT,placeholder,null,-1,null,imageView,radius);
    }

    /**
     * round is the corner radius in pixels; there is no placeholder or error image.
     */
    public static void displayImageRadius(Context context, String cloudUrl, ImageView imageView, int round){
        displayImageFull(context,cloudUrl, TYPE_GIFT_DEFAULT,-1,null,-1,null,imageView,round);
    }

    /**
     * Combines a placeholder resource id with a corner radius of round pixels.
     */
    public static void displayImageWithRadius(Context context, String cloudUrl, int placeholder, ImageView imageView, int round) {
        displayImageFull(context,cloudUrl, TYPE_GIFT_DEFAULT,placeholder,null,-1,null,imageView,round);
    }

}

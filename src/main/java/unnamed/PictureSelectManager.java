/*
 * Holds one shared picture-selector configuration and turns it into ready-made gallery and camera
 * launches for images and videos. The lazily created singleton builds its SelectorStyle once from
 * the application context. Every gallery launch chains that style, the shared permission
 * interceptor and per-call engines onto a PictureSelectorUtil builder before starting it. The
 * interceptor grants nothing itself: it picks a showPermissionDialog type from the first requested
 * permission. Every launch that takes a request code falls back to 188 when the code is not
 * positive.
 */
package unnamed;


import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

public class PictureSelectManager {

    /**
     * Volatile, so a thread that reads it as non-null also sees the fields the constructor set.
     */
    private static volatile PictureSelectManager getInstance;
    /**
     * Assigned only in initStyles, to the application instance, and read there for colors and
     * strings; showPermissionDialog uses its own parameter instead.
     */
    private Context context;
    /**
     * Built once in initStyles and passed to every gallery launch.
     */
    private SelectorStyle styleConfig;

    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public void requestPermission(Fragment fragment, String[] permissionArray, int requestCode, OnCallback<Boolean> call) {
            // 只提示用户去设置中开启权限，不回调结果
            if (null != permissionArray && permissionArray.length > 0) {
                // Only the first entry decides the dialog; for example {CAMERA,
                // READ_EXTERNAL_STORAGE} shows type 2. Matching uses contains, so any string
                // containing a permission name also matches, and other permissions show nothing.
                String strPermission = permissionArray[0];
                if (strPermission.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        || strPermission.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // If the fragment is detached, getContext() returns null; showPermissionDialog
                    // catches the resulting exception and only logs it.
                    showPermissionDialog(1, fragment.getContext());
                } else if (strPermission.contains(android.Manifest.permission.CAMERA)) {
                    showPermissionDialog(2, fragment.getContext());
                }
            }
        }
    };

    /**
     * Private, so the only instance comes from getInstance; the styles exist before any launch
     * reads styleConfig.
     */
    private PictureSelectManager() {
        initStyles();
    }

    /**
     * Checks again inside the class lock, so two racing first callers still create just one
     * instance. The first call must come once MiChatApplication.getInstance() returns a usable
     * context, because the constructor resolves colors through it.
     */
    public static PictureSelectManager getInstance() {
        if (getInstance == null) {
            synchronized (PictureSelectManager.class) {
                if (getInstance == null) {
                    getInstance = new PictureSelectManager();
                }
            }
        }
        return getInstance;
    }

    private void initStyles() {
        // This block runs only while styleConfig is null. It is still null when the constructor
        // calls this method.
        if (null == styleConfig) {
            // Uses the application instance, so the stored context refers to no Activity.
            context = MiChatApplication.getInstance();
            styleConfig = new SelectorStyle();
            TitleBarStyle titleBarStyle = new TitleBarStyle();
            titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));
            titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
            titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
            titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.ps_color_black));
            titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
            BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
            bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
            bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
            bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
            bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_fa632d));
            bottomNavBarStyle.setCompleteCountTips(false);
            bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
            bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
            SelectMainStyle selectMainStyle = new SelectMainStyle();
            selectMainStyle.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_white));
            selectMainStyle.setDarkStatusBarBlack(true);
            selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
            selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_fa632d));
            selectMainStyle.setSelectText(context.getString(R.string.ps_done_front_num));
            selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));
            // The three sub-styles are attached to the shared style only after each is fully
            // configured.
            styleConfig.setTitleBarStyle(titleBarStyle);
            styleConfig.setBottomBarStyle(bottomNavBarStyle);
            styleConfig.setSelectMainStyle(selectMainStyle);
        }
    }


    /**
     * 选取照片
     */

    public void selectImage(Activity activity, int requestCode) {

        // Single-image gallery in selection mode 1 with preview on. It is the only launch that
        // always installs a CameraInterceptor; the others decide with EnvUtil.useCustomCamera().
        // The camera tile appears only when appMode is 0. For example, a requestCode of -1 or 0
        // becomes 188, while 5 stays 5.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofImage())
                .setSelectorStyle(styleConfig)
                .setImageSpanCount(4)
                // 全局权限拦截
                .setPermissionInterceptor(permissionInterceptor)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .setCameraInterceptor(new CameraInterceptor())
                .setSelectionMode(1)
                .setPreviewImage(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                // 未传入有效请求码时使用默认值 188
                .forResult(requestCode > 0 ? requestCode : 188);

    }

    public void selectVideo(Activity activity, int requestCode) {

        // Video gallery in selection mode 1 with no compress engine. Output goes through an
        // OutputFileEngine built on FileUtil.cameraVideoDir, and 20 * 1024 = 20480 is passed to
        // setFilterMaxFileSize.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofVideo())
                .setSelectorStyle(styleConfig)
                // 全局权限拦截
                .setPermissionInterceptor(permissionInterceptor)
                .setImageSpanCount(4)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setFilterEngine(new MediaFilterEngine(2))
                .setOutputFileEngine(new OutputFileEngine(FileUtil.cameraVideoDir))
                .setVideoPlayerEngine(new VideoPlayerEngine())
                .setSelectionMode(1)
                .setPreviewVideo(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setFilterMaxFileSize(20 * 1024L)
                .setImageEngine(ImageLoadEngine.getInstance())
                .forResult(requestCode > 0 ? requestCode : 188);

    }


    /**
     * 选取照片（裁剪模式）
     */
    public void selectImageAndCrop(Activity activity, int requestCode) {

        // Same chain as selectImage, plus setCropEnabled(true) and a GlideImageEngine built from
        // the activity as the crop engine; here the camera interceptor depends on
        // EnvUtil.useCustomCamera().
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofImage())
                .setSelectorStyle(styleConfig)
                .setImageSpanCount(4)
                // 全局权限拦截
                .setPermissionInterceptor(permissionInterceptor)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setCropEngine(new GlideImageEngine(activity))
                .setSelectionMode(1)
                .setCropEnabled(true)
                .setPreviewImage(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .forResult(requestCode > 0 ? requestCode : 188);

    }

    /**
     * 选取照片（裁剪模式）
     */
    public void selectImageFromFragment(Fragment fragment, int requestCode) {

        // Fragment-hosted twin of selectImageAndCrop; the crop engine receives
        // fragment.getContext(), which is null if the fragment is not attached.
        PictureSelectorUtil.fromFragment(fragment)
                .openGallery(MediaMimeType.ofImage())
                .setSelectorStyle(styleConfig)
                .setImageSpanCount(4)
                // 全局权限拦截
                .setPermissionInterceptor(permissionInterceptor)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setCropEngine(new GlideImageEngine(fragment.getContext()))
                .setSelectionMode(1)
                .setCropEnabled(true)
                .setPreviewImage(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .forResult(requestCode > 0 ? requestCode : 188);

    }

    /**
     * Opens the camera directly for an image with compression and a crop engine, and hands the
     * result to listener instead of using a request code. No selector style or image engine is set
     * on this chain.
     */
    public void pickImages(Activity activity, OnResultCallback<LocalMedia> listener) {
        PictureSelectorUtil.fromActivity(activity)
                .openCamera(MediaMimeType.ofImage())
                .setCompressEngine(new ImageCompressEngine())
                .setPermissionInterceptor(permissionInterceptor)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setCropEngine(new GlideImageEngine(activity))
                .forResult(listener);

    }

    public void pickImagesFromFragment(Fragment fragment, OnResultCallback<LocalMedia> listener) {

        // Fragment version of pickImages; the crop engine is built from fragment.getContext().
        PictureSelectorUtil.fromFragment(fragment)
                .openCamera(MediaMimeType.ofImage())
                .setCompressEngine(new ImageCompressEngine())
                .setPermissionInterceptor(permissionInterceptor)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setCropEngine(new GlideImageEngine(fragment.getContext()))
                .forResult(listener);

    }

    /**
     * 选择相册图片（最多 9 张）
     */
    public void selectAlbumImages(Activity activity, int requestCode) {

        // Multi-select gallery in selection mode 2 with preview off. It is the only launch that
        // also calls setOutputCameraDir, with FileUtil.cameraImageDir.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofImage())
                .setPermissionInterceptor(permissionInterceptor)
                .setSelectorStyle(styleConfig)
                // 最大选择张数
                .setMaxSelectNum(9)
                // 最小选择张数
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setFilterEngine(new MediaFilterEngine(2))
                .setOutputCameraDir(FileUtil.cameraImageDir)
                .setSelectionMode(2)
                .setPreviewImage(false)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    public void selectSingleImage(Activity activity, int requestCode) {
        // Keeps selection mode 2 and preview on, but limits the count to 1 through both
        // setMaxSelectNum and setMinSelectNum.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofImage())
                .setSelectorStyle(styleConfig)
                .setPermissionInterceptor(permissionInterceptor).setMaxSelectNum(1).setMinSelectNum(1)
                .setImageSpanCount(4)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setFilterEngine(new MediaFilterEngine(2))
                .setSelectionMode(2)
                .setPreviewImage(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .forResult(requestCode > 0 ? requestCode : 188);
    }


    public void selectMultiImage(Activity activity, int requestCode) {
        // Uses the same 1-to-9 count as selectAlbumImages, but keeps preview on and leaves the
        // camera output directory unset.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofImage())
                .setSelectorStyle(styleConfig)
                .setPermissionInterceptor(permissionInterceptor)
                .setMaxSelectNum(9).setMinSelectNum(1)
                .setImageSpanCount(4)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setFilterEngine(new MediaFilterEngine(2))
                .setSelectionMode(2)
                .setPreviewImage(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .forResult(requestCode > 0 ? requestCode : 188);
    }


    /**
     * The maximum comes from maxNum and the minimum is fixed at 1; unlike selectMultiImage, no
     * filter engine is installed.
     */
    public void selectImageWithMax(Activity activity, int maxNum, int requestCode) {
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofImage())
                .setSelectorStyle(styleConfig)
                .setPermissionInterceptor(permissionInterceptor)
                .setMaxSelectNum(maxNum).setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(2)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setPreviewImage(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * 摄像
     */
    public void captureVideo(Activity activity, int requestCode) {

        // Opens the video gallery through openGallery. It matches selectVideo setting for setting,
        // except that it uses MediaFilterEngine(1) where selectVideo uses MediaFilterEngine(2).
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofVideo())
                .setSelectorStyle(styleConfig)
                .setPermissionInterceptor(permissionInterceptor)
                .setImageSpanCount(4)
                .setFilterEngine(new MediaFilterEngine(1))
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setVideoPlayerEngine(new VideoPlayerEngine())
                .setOutputFileEngine(new OutputFileEngine(FileUtil.cameraVideoDir))
                .setSelectionMode(1)
                .setPreviewVideo(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setFilterMaxFileSize(20 * 1024L)
                .setImageEngine(ImageLoadEngine.getInstance())
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * 摄像
     */
    public void captureVideoFromFragment(Fragment fraument, int requestCode) {

        // Fragment-hosted copy of captureVideo with identical settings.
        PictureSelectorUtil.fromFragment(fraument)
                .openGallery(MediaMimeType.ofVideo())
                .setSelectorStyle(styleConfig)
                .setPermissionInterceptor(permissionInterceptor)
                .setImageSpanCount(4)
                .setFilterEngine(new MediaFilterEngine(1))
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setVideoPlayerEngine(new VideoPlayerEngine())
                .setOutputFileEngine(new OutputFileEngine(FileUtil.cameraVideoDir))
                .setSelectionMode(1)
                .setPreviewVideo(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setFilterMaxFileSize(20 * 1024L)
                .setImageEngine(ImageLoadEngine.getInstance())
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * 选择视频（单选）
     */
    public void selectSingleVideo(Activity activity, int requestCode) {
        // Video gallery with both count limits at 1 and MediaFilterEngine(2), using the same
        // output, player and 20480 filter size as selectVideo.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofVideo())
                .setSelectorStyle(styleConfig)
                // 全局权限拦截
                .setPermissionInterceptor(permissionInterceptor)
                .setMaxSelectNum(1).setMinSelectNum(1)
                .setImageSpanCount(4)
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setFilterEngine(new MediaFilterEngine(2))
                .setOutputFileEngine(new OutputFileEngine(FileUtil.cameraVideoDir))
                .setVideoPlayerEngine(new VideoPlayerEngine())
                .setSelectionMode(1)
                .setPreviewImage(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setFilterMaxFileSize(20 * 1024L)
                .setImageEngine(ImageLoadEngine.getInstance())
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    public void selectVideoMulti(Activity activity, int requestCode) {
        // Bounds the video count with setMaxVideoSelectNum(1) and setMinVideoSelectNum(1). It is
        // the only launch that also passes 4 and 15 to setVideoMinSecond and setVideoMaxSecond.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofVideo())
                .setSelectorStyle(styleConfig)
                // 全局权限拦截
                .setPermissionInterceptor(permissionInterceptor).setMaxVideoSelectNum(1).setMinVideoSelectNum(1)
                .setFilterEngine(new MediaFilterEngine(1))
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setOutputFileEngine(new OutputFileEngine(FileUtil.cameraVideoDir))
                .setVideoPlayerEngine(new VideoPlayerEngine())
                .setImageSpanCount(4)
                .setVideoMinSecond(4)
                .setVideoMaxSecond(15)
                .setSelectionMode(1)
                .setPreviewVideo(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setFilterMaxFileSize(20 * 1024L)
                .setImageEngine(ImageLoadEngine.getInstance())
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    public void selectVideoSingle(Activity activity, int requestCode) {
        // Same chain as selectVideoMulti without the setVideoMinSecond and setVideoMaxSecond
        // limits.
        PictureSelectorUtil.fromActivity(activity)
                .openGallery(MediaMimeType.ofVideo())
                .setSelectorStyle(styleConfig)
                // 全局权限拦截
                .setPermissionInterceptor(permissionInterceptor).setMaxVideoSelectNum(1).setMinVideoSelectNum(1)
                .setFilterEngine(new MediaFilterEngine(1))
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setOutputFileEngine(new OutputFileEngine(FileUtil.cameraVideoDir))
                .setVideoPlayerEngine(new VideoPlayerEngine())
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .setPreviewVideo(true)
                .setDisplayCamera(MiChatApplication.appMode == 0)
                .setFilterMaxFileSize(20 * 1024L)
                .setImageEngine(ImageLoadEngine.getInstance())
                .forResult(requestCode > 0 ? requestCode : 188);
    }

    /**
     * 提示用户去设置中开启权限，type 1 为存储权限，2 为相机权限
     */
    public void showPermissionDialog(int type, Context context) {
        // Resource lookup, dialog setup and show all sit in one try. Any exception, such as one
        // from a null context, is therefore only logged through AppLogger, and no dialog is shown.
        try {
            String permissionContent = "";
            String appName = context.getResources().getString(cn.smssdk.R.string.app_name);
            // Type 1 builds the storage text and type 2 the camera text, each naming the app three
            // times; any other type leaves permissionContent at its initial value and still shows
            // the dialog.
            if (type == 1) {
                permissionContent = appName + "需要您开启存储权限，以方便为您提供发布或保存您选择的图片，视频等内容。请在设置-应用管理-" + appName + "-权限中开启" + appName + "的存储权限";
            } else if (type == 2) {
                permissionContent = appName + "需要您开启相机权限，以方便为您提供发布或保存您拍摄的图片，视频等内容。请在设置-应用管理-" + appName + "-权限中开启" + appName + "的相机权限";
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(context).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("权限申请");
            confirmDialog.setMessage(permissionContent);
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String params = "type=camera";
                    SchemeRouter.handleUri("in://power?" + params, context);
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();

        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
    }

    /**
     * 启动摄像头
     */
    public void takePhoto(Activity context, int requestCode) {
        // Opens the camera for an image with compression and ends with forResultCode instead of
        // forResult; the request code again defaults to 188.
        PictureSelectorUtil.fromActivity(context)
                .openCamera(MediaMimeType.ofImage())
                .setPermissionInterceptor(permissionInterceptor)
                .setCompressEngine(new ImageCompressEngine())
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .forResultCode(requestCode > 0 ? requestCode : 188);
    }


    /**
     * 录制视频
     */
    public void takeVideo(Activity context, int requestCode) {

        // Camera video capture writing through an OutputFileEngine on FileUtil.cameraVideoDir.
        // Here 20480 goes to setMaxFileSize rather than to setFilterMaxFileSize, as in the gallery
        // video launches.
        PictureSelectorUtil.fromActivity(context)
                .openCamera(MediaMimeType.ofVideo())
                .setPermissionInterceptor(permissionInterceptor)
                .setFilterEngine(new MediaFilterEngine(2))
                .setCameraInterceptor(EnvUtil.useCustomCamera() ? new CameraInterceptor() : null)
                .setOutputFileEngine(new OutputFileEngine(FileUtil.cameraVideoDir))
                .setVideoPlayerEngine(new VideoPlayerEngine())
                .setMaxFileSize(20 * 1024L)
                .forResultCode(requestCode > 0 ? requestCode : 188);
    }
}

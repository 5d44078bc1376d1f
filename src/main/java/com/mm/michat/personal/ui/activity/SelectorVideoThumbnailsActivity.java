/*
 * Lets the user pick a cover frame from a video and upload the video and cover together. initView
 * opens the video path from the intent, works out a thumbnail size, then grabs up to eight evenly
 * spaced frames on a background thread. Each frame goes through frameCallback to the UI thread,
 * which appends it to the thumbnails list that the scroll view's adapter reads. Landing on a page
 * stores that bitmap as selectedCover; commit saves it to a JPEG off the UI thread and then calls
 * uploadVideo, which returns the server URLs to the caller as an activity result. The uploading
 * flag blocks a second commit until a save or upload path clears it.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.widget.discretescrollview.DiscreteScrollView;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import unnamed.LoadingDialogUtil;
import androidx.annotation.RequiresApi;
import unnamed.ThumbAdapter;
import bolts.Continuation;
import bolts.Task;
import unnamed.HttpCallback2;
import unnamed.UploadService;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.ItemTransformer;

/**
 * Registers itself with the cover strip as both scroll-state listener and item-changed listener;
 * only the item-changed callback does any work.
 */
public class SelectorVideoThumbnailsActivity extends MichatBaseActivity implements DiscreteScrollView.ScrollStateListener<RecyclerView.ViewHolder>, DiscreteScrollView.ItemChangedListener<RecyclerView.ViewHolder> {


    @BindView(R.id.rv_coverpic)
    public DiscreteScrollView rvCoverpic;
    @BindView(R.id.cover)
    public AppCompatImageView ivCover;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.tv_commit)
    public AppCompatTextView tvCommit;

    /**
     * Read from the VIDEOPATH extra; an empty or missing value makes initView finish the activity
     * at once.
     */
    public String videoPath;

    /**
     * Backing list shared by the adapter and the frame callback; it is only added to on the UI
     * thread, and onCoverPageSelected indexes into it by adapter position.
     */
    public List<Bitmap> thumbnails = new ArrayList<>();
    private ThumbAdapter thumbAdapter;

    /**
     * Assigned in initView; the background loop reads it for every frame and skips delivery while
     * it is null.
     */
    public ThumbnailCallback frameCallback;

    public MediaMetadataRetriever probeRetriever;
    /**
     * Opened in initView and released by the background frame loop after the last frame is taken.
     */
    public MediaMetadataRetriever frameRetriever;
    /**
     * Null until the user lands on a page; commit will not save while it is null.
     */
    private Bitmap selectedCover = null;

    /**
     * Set on commit and cleared on every save failure, upload success and upload failure, so only
     * one save-and-upload runs at a time.
     */
    public boolean uploading = false;

    public interface ThumbnailCallback{
        /**
         * The frame loop counts index from 1; the callback in initView ignores it and appends
         * frames in arrival order.
         */
        void onThumbnail(Bitmap bitmap, int index);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        videoPath = getIntent().getStringExtra("VIDEOPATH");
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        if(!TextUtils.isEmpty(videoPath)) {

            // Used here for metadata and later from the background task, so it must stay open
            // until that task releases it.
            frameRetriever = new MediaMetadataRetriever();
            frameRetriever.setDataSource(videoPath);

            thumbAdapter = new ThumbAdapter(thumbnails);

            rvCoverpic.setSlideOnFling(true);
            rvCoverpic.setAdapter(thumbAdapter);
            rvCoverpic.addScrollStateListener(this);
            rvCoverpic.setSlideOnFlingThreshold(500);
            rvCoverpic.addItemChangedListener(this);
            rvCoverpic.setItemTransformer(new ItemTransformer.Builder()
                    .setMinScale(0.8f)
                    .build());

            // Frames arrive on the worker thread; posting to the UI thread keeps the list change
            // and notifyDataSetChanged on the thread the adapter uses.
            frameCallback = new ThumbnailCallback(){
                @Override
                public void onThumbnail(final Bitmap bitmap, int index) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (thumbnails != null) {
                                thumbnails.add(bitmap);
                                thumbAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
            // A video that names no rotation counts as unrotated; each parseInt below throws if its
            // metadata key is absent and returns null.
            int rotation = StringUtils.toInt(frameRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Logger.error("getFrameAtTime rotation= " + rotation);
            int originalWidth = Integer.parseInt(frameRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int originalHeight = Integer.parseInt(frameRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            Logger.error("getFrameAtTime originalWidth= " + originalWidth + " --originalHeight= " + originalHeight);

            int shortSide;
            int longSide ;

            // For 90 or 270 the two sides are assigned the other way round, so shortLongRatio
            // below becomes min over max instead of max over min.
            if(rotation == 90 || rotation == 270){
                shortSide = Math.max(originalWidth,originalHeight);
                longSide = Math.min(originalWidth,originalHeight);
            }else{
                shortSide = Math.min(originalWidth,originalHeight);
                longSide = Math.max(originalWidth,originalHeight);
            }
            float shortLongRatio = (float)longSide/shortSide;
            // Example: an unrotated 1920x1080 video gives shortSide 1080, longSide 1920, a ratio
            // of about 1.778 and targetHeight (int)(1.778*720) = 1280; since 1080 > 720 and the
            // width exceeds the height, the thumbnail is 1280x720. A 1080x1920 portrait video
            // gives 720x1280.
            int targetWidth = 720;
            int targetHeight = (int)(shortLongRatio*targetWidth);

            // 720p
            final int finalThumbWidth;
            final int finalThumbHeight;
            // Videos whose shortSide is at most 720 keep their own width and height; zero
            // dimensions are caught later by the halving branch in the frame loop.
            if(shortSide > 720) {
                if(originalWidth>originalHeight){
                    finalThumbWidth = targetHeight;
                    finalThumbHeight = targetWidth;
                }else{
                    finalThumbWidth = targetWidth;
                    finalThumbHeight = targetHeight;
                }
            }else{
                finalThumbWidth = originalWidth;
                finalThumbHeight = originalHeight;
            }
            String duration = frameRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Logger.error("duration = "+duration);
            final int durationMs = Integer.parseInt(duration);
            // Splits the duration into eight equal slots: for an 8000 ms video the interval is
            // 1000 and frames are taken at 0, 1000, up to 7000 ms.
            final int frameInterval = durationMs/8;
            Task.callInBackground(new Callable<Object>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.O_MR1)
                public Object call() throws Exception {
                    int index = 0;
                    for (int i = 0; i < durationMs; i += frameInterval) {
                        // Caps the loop at eight frames; for an 8001 ms video the step at 8000 ms
                        // is still below the duration but exceeds 7*1000, so it is skipped.
                        if(i <= (frameInterval*7) ){
                            index++;
                            long now = System.nanoTime();
                            Logger.error("getFrameAtTime time = "+i);
                            // getFrameAtTime takes microseconds, so the millisecond offset is
                            // multiplied by 1000.
                            Bitmap frameAtIndex = frameRetriever.getFrameAtTime(i*1000L) ;
                            Bitmap scaledFrame;
                            if(finalThumbWidth > 0 && finalThumbHeight > 0) {
                                Logger.error("getFrameAtTime finalThumbWidth= "+finalThumbWidth+" --finalThumbHeight= "+finalThumbHeight);
                                scaledFrame = Bitmap.createScaledBitmap(frameAtIndex, finalThumbWidth, finalThumbHeight, false);
                            }else{
                                Logger.error("getFrameAtTime frameAtIndex getWidth= "+frameAtIndex.getWidth()/2+" --frameAtIndex getHeight= "+frameAtIndex.getHeight()/2);
                                scaledFrame = Bitmap.createScaledBitmap(frameAtIndex, frameAtIndex.getWidth()/2, frameAtIndex.getHeight()/2, false);
                            }
                            // createScaledBitmap returns the source itself when the size is unchanged
                            if (scaledFrame != frameAtIndex) {
                                frameAtIndex.recycle();
                            }

                            long end = System.nanoTime();
                            Logger.error("cost time in millis = " + (end - now) * 1f / 1e6f);
                            ThumbnailCallback callback = SelectorVideoThumbnailsActivity.this.frameCallback;
                            if (callback != null) {
                                callback.onThumbnail(scaledFrame, index);
                            }
                        }
                    }
                    // release
                    frameRetriever.release();
                    return null;
                }
            }).continueWith(new Continuation<Object, Object>(){

                @Override
                public Object then(Task<Object> task) throws Exception {
                    // Runs on the UI thread after the loop ends, whether or not it threw, and
                    // moves the strip to the first frame when any has arrived.
                    if(rvCoverpic != null && !thumbnails.isEmpty()){
                        rvCoverpic.scrollToPosition(0);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_selvideothumb;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCoverPageSelected(@Nullable RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // Guards against a page event before any frame has been added; the chosen bitmap becomes
        // both the commit target and the large preview.
        if(thumbnails.size() != 0) {
            Bitmap bitmap = thumbnails.get(adapterPosition);
            selectedCover = bitmap;
            if (bitmap != null) {
                ivCover.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onCoverScrolled(float scrollPosition, int between, int fromIndex, @Nullable RecyclerView.ViewHolder fromItemHolder, @Nullable RecyclerView.ViewHolder targetItemHolder) {

    }

    @Override
    public void onCoverScrollStarted(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onCoverSettled(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(thumbnails!= null && !thumbnails.isEmpty()){
            thumbnails.clear();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the screen without setting a result.
                finish();
                break;
            case R.id.tv_commit:
                if(!uploading) {
                    uploading = true;
                    if(selectedCover != null) {
                        // The loading dialog stays up until the save fails or the upload reports
                        // back.
                        LoadingDialogUtil.showLoadingDialog(this, "正在上传视频封面...");
                        Task.callInBackground(new Callable<String>(){
                            @Override
                            public String call() throws Exception {
                                // The timestamp in the name keeps repeated commits from writing to
                                // the same file.
                                String photoname = "Conver_" + System.currentTimeMillis() + ".jpg";
                                // Saving runs off the UI thread; the bitmap is still shown and
                                // kept in the strip, so it is not recycled and stays usable for
                                // another try.
                                String coverPath = FileUtil.saveBitmap(selectedCover, FileUtil.IMAGE_DIR, photoname);
                                if(!TextUtils.isEmpty(coverPath)) {
                                    return coverPath;
                                }else{
                                    return null;
                                }

                            }
                        }).continueWith(new Continuation<String, Object>(){

                            @Override
                            public Object then(Task<String> task) throws Exception {
                                // Back on the UI thread; a null path means saving produced no
                                // file, so the flag and dialog are reset and the user may pick
                                // again.
                                if(task.getResult() != null){
                                    String coverPath = task.getResult();
                                    uploadVideo(videoPath,coverPath);
                                }else{
                                    uploading = false;
                                    LoadingDialogUtil.dismissLoadingDialog();
                                    ToastUtil2.show("保存失败，重新滑动选择封面");
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }else{
                        // No frame has been selected yet; the flag is reset straight away so the
                        // next commit can try again.
                        uploading = false;
                        ToastUtil2.show("保存失败，重新滑动选择封面");
                    }
                }else{
                    ToastUtil2.show("正在上传视频封面，请稍等");
                }
                break;
        }
    }

    private void uploadVideo(String videoPath,String coverPath) {
        Map<String, File> map = new HashMap<>();
        File videofile = FileUtil.getFile(videoPath);
        if (videofile != null) {
            map.put(videofile.getName(), videofile);
        }
        File coverfile = FileUtil.getFile(coverPath);
        map.put(coverfile.getName(), coverfile);

        // Uploads only when the video file was found.
        if(videofile != null){
            // Passes the type tag video and each file's name with the file; both callbacks reset
            // uploading and dismiss the dialog.
            new UploadService().uploadFiles("video", videofile.getName(), videofile, coverfile.getName(),coverfile,new HttpCallback2<UpLoadBean>() {
                @Override
                public void onSuccess(UpLoadBean bean) {
                    uploading = false;
                    LoadingDialogUtil.dismissLoadingDialog();
                    String url = bean.url;
                    String thumbnail = bean.thumburl;
                    Intent data = new Intent();
                    data.putExtra("videourl",url);
                    data.putExtra("videoThumbUrl",thumbnail);
                    // Hands the uploaded video URL and its thumbnail URL back to the caller under
                    // result code 116.
                    setResult(116,data);
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    uploading = false;
                    // Codes below -101 show the message passed to the callback; all other codes
                    // show a generic network-failure toast.
                    if (code < -101){
                        ToastUtil2.show(msg);
                    }else{
                        ToastUtil2.show("上传失败，请检查网络重新上传");
                    }
                    LoadingDialogUtil.dismissLoadingDialog();
                }
            });
        }else{
            // The video path did not resolve to a file, so state is reset and the user is asked to
            // choose the video again.
            uploading = false;
            LoadingDialogUtil.dismissLoadingDialog();
            ToastUtil2.show("视频文件损坏，请重新选择");
        }
    }
}

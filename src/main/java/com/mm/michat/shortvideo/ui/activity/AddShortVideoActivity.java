/*
 * Shows the signed-in user's short videos in a three-column grid, loads further pages on scroll,
 * shows an example clip, and uploads a newly captured video. initData fetches page 0 and hands the
 * response to populateUserVideos, which fills the header, the example thumbnail and the grid.
 * onLoadMore appends later pages when the scroll listener nears the end. A captured video is
 * inserted as a placeholder at index 0, uploadVideo's progress callbacks update that item, and
 * page 0 is reloaded when the upload ends. A long press opens an action sheet whose choice goes
 * through handleVideoAction to delete, pin or unpin the video, first on the server and then
 * locally.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.UserShortVideoModel;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.EnvUtil;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.CoverUploadCallback;
import unnamed.UploadService;
import unnamed.UserApiClient;

/**
 * Implements the adapter's load-more and more callbacks, but only onLoadMore has a body; the
 * scroll listener in initView also calls onLoadMore directly.
 */
public class AddShortVideoActivity extends MichatBaseActivity implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.OnMoreListener {


    @BindView(R.id.iv_examplethumb)
    public ImageView ivExamplethumb;
    @BindView(R.id.iv_exampleplay)
    public ImageView ivExampleplay;
    @BindView(R.id.ll_example)
    public LinearLayout llExample;
    @BindView(R.id.tv_coverrequire)
    public AlxUrlTextView tvCoverrequire;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_heat)
    public TextView tvHeat;
    @BindView(R.id.tv_covertitle)
    public TextView tvCovertitle;
    @BindView(R.id.rv_shortvideo)
    public EasyRecyclerView rvShortvideo;
    @BindView(R.id.fac_addshortvideo)
    public FloatingActionButton facAddshortvideo;
    @BindView(R.id.iv_emptyvideoorerror)
    public ImageView ivEmptyvideoorerror;

    /**
     * Serves both the paged list requests and the per-video delete and pin updates.
     */
    private UserApiClient videoApi = new UserApiClient();
    private UploadService videoUploader = new UploadService();
    /**
     * Created in initView; populateUserVideos, the upload callbacks and onLoadMore all write to
     * it.
     */
    private RecyclerAdapter<ShortVideoModel> videoAdapter;
    /**
     * Set when a captured video is accepted, and cleared when the upload finishes, fails or cannot
     * start; while it is true the add button only shows a toast instead of opening capture.
     */
    private boolean uploading=false;
    /**
     * Blocks overlapping page requests, because the scroll listener can fire many times before a
     * response arrives.
     */
    private boolean loadingMore=false;

    public UserShortVideoModel userVideoInfo;
    /**
     * Zero-based page last requested: initData resets it, it is raised before each load-more
     * request and lowered again if that request fails.
     */
    public int page = 0;
    /**
     * Updated on every scroll event and compared with the item count to decide when to load the
     * next page.
     */
    public int lastVisibleItem = 0;
    /**
     * Kept in the same order as the adapter's items; click, pin and delete handlers use one
     * position for both, so every insert or removal is applied to both.
     */
    public ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    /**
     * These three defaults are overwritten by the server values in populateUserVideos.
     */
    public int maxVideoSize=20;
    public int maxVideoDuration=180;
    public int compressLevel=2;


    /**
     * Request code passed to the video capture screen and matched in onActivityResult.
     */
    public static final int REQUEST_VIDEO = 993;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_addshortvideo;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout so later code can use them.
        ButterKnife.bind(this);

    }


    @Override
    public void initData() {
        // Resets to the first page, so this call also serves as a full refresh after an upload.
        page = 0;
        videoApi.getVideoModel(UserSession.getInstance().getUserid(), page, new HttpCallback2<UserShortVideoModel>() {
            @Override
            public void onSuccess(UserShortVideoModel videoInfoModel) {
                if (videoInfoModel != null) {
                    populateUserVideos(videoInfoModel);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure nothing is cleared; the grid stays visible if earlier items are
                // loaded, otherwise the empty/error image is shown.
                if (videoList!=null){
                    if (videoList.size()>0){
                        ivEmptyvideoorerror.setVisibility(View.GONE);
                        rvShortvideo.setVisibility(View.VISIBLE);
                    }else {
                        ivEmptyvideoorerror.setVisibility(View.VISIBLE);
                        rvShortvideo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Stores the response for the example-click handler, applies its texts and limits, and
     * replaces the grid contents when the response carries videos.
     */
    private void populateUserVideos(UserShortVideoModel videoInfoModel) {
        userVideoInfo = videoInfoModel;
        if (!StringUtils.isEmpty(videoInfoModel.shortVideoRequest)) {
            tvCoverrequire.setText(videoInfoModel.shortVideoRequest);
        }
        maxVideoSize=videoInfoModel.maxSize;
        maxVideoDuration=videoInfoModel.maxTime;
        compressLevel=videoInfoModel.compressLevel;


        // The example block and play icon are shown only when both the thumbnail URL and the video
        // URL are present.
        if (StringUtils.isEmpty(videoInfoModel.shortVideoExampleImgurl) || StringUtils.isEmpty(videoInfoModel.shortVideoExampleUrl)) {
            llExample.setVisibility(View.GONE);
            ivExampleplay.setVisibility(View.GONE);
        } else {
            Glide.with(this)
                    .load(videoInfoModel.shortVideoExampleImgurl)
                    .transform(new GranularRoundedCorners(6, 6, 6, 6))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(ivExamplethumb);
            llExample.setVisibility(View.VISIBLE);
            ivExampleplay.setVisibility(View.VISIBLE);
        }
        tvCount.setText(videoInfoModel.videoCount);
        tvHeat.setText(videoInfoModel.videoHeat);


        // A null or empty list shows the empty image and hides the grid, but leaves the adapter's
        // items as they were.
        if (videoInfoModel.shortVideoModelList != null && videoInfoModel.shortVideoModelList.size() > 0) {
            videoList.clear();
            // From here on videoList refers to the response's own list, not the list it held
            // before.
            videoList = videoInfoModel.shortVideoModelList;
            videoAdapter.clear();
            videoAdapter.addAll(videoList);
            videoAdapter.notifyDataSetChanged();
            ivEmptyvideoorerror.setVisibility(View.GONE);
            rvShortvideo.setVisibility(View.VISIBLE);
        }else {
            ivEmptyvideoorerror.setVisibility(View.VISIBLE);
            rvShortvideo.setVisibility(View.GONE);
        }
    }


    @Override
    public void initView() {
        // Sets up the title bar, builds the adapter with its click handlers, then configures the
        // grid, spacing, load-more footer and scroll trigger before attaching the adapter.
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("本人短视频", R.color.black);
        titleBar.setTitleBarCall(this);
        // The adapter builds ShortVideoViewHolder rows and adds a partial-bind path used for
        // upload progress.
        videoAdapter = new RecyclerAdapter<ShortVideoModel>(this) {
            @Override
            public ShortVideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ShortVideoViewHolder(parent);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder2 holder, int position) {

                super.bindItemViewHolder(holder, position);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // An empty payload list means a full bind through the two-argument overload; a
                // non-empty one comes from uploadVideo's progress update (payload 1), so only the
                // progress ring is refreshed from videoList at that position.
                if (payloads.isEmpty()) {
                    Logger.debug("--------------------------no  payloads");
                    onBindViewHolder(holder, position);
                }else{
                    Logger.debug("--------------------------false  payloads");
                   ShortVideoModel videoModel=videoList.get(position);
                    if (videoModel!=null) {
                        ShortVideoViewHolder viewHolder=(ShortVideoViewHolder)holder;
                        // The animated two-argument setProgress is used only from Android N
                        // upward; older versions get the plain setter.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            viewHolder.uploadProgress.setProgress(videoModel.getProgress());
                            viewHolder.uploadProgress.setMax(100);
                        } else {
                            viewHolder.uploadProgress.setProgress(videoModel.getProgress(),true);
                            viewHolder.uploadProgress.setMax(100);
                        }
                    }
                }

            }

        };
        videoAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Passes the tapped position together with the whole list, so the player receives
                // the same ordering the grid shows.
                IntentNavigator.openShortVideoPlayer(AddShortVideoActivity.this, position, videoList);
            }
        });
        videoAdapter.setOnItemLongClickListener(new RecyclerAdapter.ItemLongClickCallback() {
            @Override
            public boolean onItemLongClick(int position) {

                // Reads the item from the adapter's data; returning false leaves the long press
                // unconsumed.
                showVideoActions(position, videoAdapter.getAllData().get(position));
                return false;
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);


        // The span lookup comes from the adapter for 3 columns, which lets the adapter control how
        // wide its extra footer views are.
        layoutManager.setSpanSizeLookup(videoAdapter.obtainGridSpanSizeLookup(3));
        rvShortvideo.setLayoutManager(layoutManager);
        // 2dp spacing, also applied to the outer edges, the start and the header/footer rows.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dp2px(this, 2));
        decoration.setPaddingEdgeSide(true);
        decoration.setPaddingStart(true);
        decoration.setPaddingHeaderFooter(true);
        rvShortvideo.addItemDecoration(decoration);
        // Registers the view_more footer with this activity as the load-more listener.
        videoAdapter.setMore(R.layout.view_more, (RecyclerAdapter.LoadMoreListener) this);
        rvShortvideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // The cast holds because a GridLayoutManager is set above. With 20 items the load
                // fires once item 16 is the last visible one; dy > 0 limits this to downward
                // scrolls.
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();


                // load the next page when near the end of the list or when it can no longer scroll down
                if ((lastVisibleItem == (itemCount - 4) || !recyclerView.canScrollVertically(1)) && dy > 0) {
                    {
                        // Checked here as well as inside onLoadMore, so repeated scroll events do
                        // not start a second request.
                        if (loadingMore) {
                            return;
                        }
                        onLoadMore();

                    }
                }

            }
        });
        rvShortvideo.setAdapter(videoAdapter);

    }

    /**
     * Handles the example thumbnail, its play icon and the add button.
     */
    @OnClick({R.id.fac_addshortvideo,R.id.iv_examplethumb,R.id.iv_exampleplay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_examplethumb:
            case R.id.iv_exampleplay:
                // Uses the example URLs from the last successful page response stored in
                // userVideoInfo.
                if (!StringUtils.isEmpty(userVideoInfo.shortVideoExampleUrl)) {
                    ActivityLauncher.openVideoPlayer(AddShortVideoActivity.this,userVideoInfo.shortVideoExampleUrl,userVideoInfo.shortVideoExampleImgurl);
                }else {
                    ToastUtil2.show("视频数据错误");
                }
                return;
            case R.id.fac_addshortvideo:
                // Only one upload at a time: while one is running, the capture screen is not
                // opened.
                if (uploading){
                    ToastUtil2.show("视频上传中");
                }else {
                    PictureSelectManager.getInstance().captureVideo(this,REQUEST_VIDEO);
                }

                return;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the captured video: it picks the file path, inserts a placeholder row and starts
        // the upload.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO:
                    List<LocalMedia> videoResult = PictureSelectorUtil.getSelectedMedia(data);
                    // Only the first selected item is used.
                    if (!videoResult.isEmpty()) {
                        LocalMedia media = videoResult.get(0);
                        String picPath;
                        // Under scoped storage the sandbox copy is uploaded; otherwise the real
                        // file path is used.
                        if (EnvUtil.isScopedStorage()) {
                            picPath = media.getSandboxPath();
                        } else {
                            picPath = media.getRealPath();
                        }

                        String thumbPath = media.getVideoThumbnailPath();

                        // Both the video path and its thumbnail are needed, because the upload
                        // sends the two files together.
                        if (!StringUtils.isEmpty(picPath) && !StringUtils.isEmpty(thumbPath)) {
                            uploading=true;
                            ShortVideoModel shortVideoModel=new ShortVideoModel();
                            shortVideoModel.videourl=picPath;
                            shortVideoModel.videoimgurl=thumbPath;
                            shortVideoModel.setUpload(true);
                            // The placeholder goes to index 0 of both videoList and the adapter,
                            // because the progress callbacks in uploadVideo always update item 0.
                            videoList.add(0,shortVideoModel);
                            videoAdapter.insert(shortVideoModel,0);
                            rvShortvideo.scrollToPosition(0);
                            videoAdapter.notifyDataSetChanged();
                            // The upload is started after the placeholder is in place, so the
                            // first progress callback has a row to update.
                            uploadVideo(picPath, thumbPath);
                        } else {
                            ToastUtil2.show("文件异常,请重新选择上传");
                        }

                    }
                    break;
            }
        }
    }


    /**
     * One grid cell: the thumbnail, the pinned badge, the heat count, the review-status label, and
     * the upload progress views.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2<ShortVideoModel> {
        public ImageView thumbView;
        public RoundButton topButton;
        public TextView heatView;

        public ImageView transcodeIcon;
        public CircleProgressView uploadProgress;
        public TextView statusView;


        public ShortVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_usershortvideo);
            thumbView = (ImageView) findView(R.id.iv_videothumb);
            topButton = (RoundButton) findView(R.id.rb_top);
            heatView = (TextView) findView(R.id.tv_userheat);

            transcodeIcon = (ImageView) findView(R.id.iv_tr);
            uploadProgress = (CircleProgressView) findView(R.id.uploadprogress);
            statusView = (TextView) findView(R.id.tv_shortvideostatus);


        }

        @Override
        public void setData(ShortVideoModel itemVideo) {

            // Width is a third of the screen minus 4dp, height in a 3:4 ratio; for a 1080px screen at 2x
            // density: (1080 - 8) / 3 = 357, 357 / 3 * 4 = 476. Integer division is applied before
            // the multiply.
            int screenWidth = DensityUtil.getScreenWidth(getContext());
            int width = screenWidth - DensityUtil.dp2px(getContext(), 4) ;
            width = width / 3 ;
            int height = width / 3 * 4;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            thumbView.setLayoutParams(layoutParams);



            // A row that is still uploading shows only the progress ring and its icon; the status,
            // heat and pin views are hidden.
            if (itemVideo.isUpload){
                transcodeIcon.setVisibility(View.VISIBLE);
                uploadProgress.setVisibility(View.VISIBLE);
                topButton.setVisibility(View.GONE);
                heatView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            }else {
                transcodeIcon.setVisibility(View.GONE);
                uploadProgress.setVisibility(View.GONE);
                // Status "0" and "2" show their review label and hide the heat count and the pin
                // badge; "1" shows the heat count and, if the video is pinned, the pin badge. Any
                // other value leaves these views as the recycled row last had them.
                if (itemVideo.status.equals("0")) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("审核中");
                    heatView.setVisibility(View.GONE);
                    topButton.setVisibility(View.GONE);
                } else if (itemVideo.status.equals("1")) {
                    statusView.setVisibility(View.GONE);
                    // The label text is set even though the label is hidden for this status.
                    statusView.setText("审核通过");
                    heatView.setText(itemVideo.heat+"");
                    heatView.setVisibility(View.VISIBLE);
                    if (itemVideo.top.equals("1")) {
                        topButton.setVisibility(View.VISIBLE);
                    } else {
                        topButton.setVisibility(View.GONE);
                    }
                }else if (itemVideo.status.equals("2")) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("审核未通过");
                    heatView.setVisibility(View.GONE);
                    topButton.setVisibility(View.GONE);
                }
            }


            // The thumbnail is loaded only when both URLs are set; for an uploading placeholder it
            // loads the local thumbnail file path.
            if (!StringUtils.isEmpty(itemVideo.videourl) && !StringUtils.isEmpty(itemVideo.videoimgurl)) {

                Glide.with(getContext())
                        .load(itemVideo.videoimgurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(thumbView);
            }


        }


    }

    /**
     * Sends the action to the server and mirrors it locally only on success, using the same
     * position in both the adapter and videoList.
     */
    public void handleVideoAction(int position, ShortVideoModel itemVideo, String action, String actionValue) {

        videoApi.updateVideoValue(itemVideo.videoid, action, actionValue, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // Delete removes the item at this position from both the adapter and videoList,
                // then redraws the whole list.
                if (action.equals("delete")) {
                    videoAdapter.remove(position);
                    videoList.remove(position);
                    videoAdapter.notifyDataSetChanged();

                } else if (action.equals("top")) {
                    // Only "1" stores a pinned state; any other value, including the "2" that the
                    // sheet sends to unpin, stores "0" locally.
                    if (actionValue.equals("1")) {
                        videoAdapter.getAllData().get(position).top = "1";
                        videoList.get(position).top="1";
                        videoAdapter.notifyItemChanged(position);
                    }else {
                        videoAdapter.getAllData().get(position).top = "0";
                        videoList.get(position).top="0";
                        videoAdapter.notifyItemChanged(position);
                    }


                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Error code -1 gets a network message; any other code gets a message that depends
                // on the action.
                if (errCode==-1){
                    ToastUtil2.show("网络连接失败，请稍后重试");
                }else {
                    if (action.equals("delete")) {
                        ToastUtil2.show("视频删除失败，请稍后重试");
                    } else if (action.equals("top")) {
                        ToastUtil2.show("操作失败，请稍后重试");
                    }
                }

            }
        });

    }

    /**
     * Builds the long-press sheet with delete and pin-toggle entries for the item at position.
     */
    public void showVideoActions(final int position, final ShortVideoModel itemVideo) {

        // The second entry's label depends on the current pin state: unpin when top is "1",
        // otherwise pin.
        String gui = (itemVideo.top.equals("1") ? "取消置顶" : "置顶");
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {

                // Case 1 leads to delete; case 2 sends "2" to unpin an already pinned item and "1"
                // to pin it.
                switch (which) {
                    case 1:
                        handleVideoAction(position, itemVideo, "delete", "");
                        break;
                    case 2:
                    {
                        if (itemVideo.top.equals("1")) {
                            handleVideoAction(position, itemVideo, "top", "2");
                        } else {
                            handleVideoAction(position, itemVideo, "top", "1");
                        }
                    }
                    break;

                }
            }
        };

        // Both entries share one listener, which tells them apart by the which value.
        new ActionSheetDialog(AddShortVideoActivity.this).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem(gui, ActionSheetDialog.SheetItemColor.Blue, listener)
                .show();


    }


    /**
     * Uploads the video and its thumbnail together, reports progress on placeholder row 0 and
     * reloads page 0 when the upload ends.
     */
    public void uploadVideo(String videoUrl, String thumbUrl) {

        try {

            File videoFile = FileUtil.getNonEmptyFile(videoUrl);
            File thumbFile =  FileUtil.getNonEmptyFile(thumbUrl);
            // If either file lookup returns null the upload is not started and uploading is
            // cleared, so the add button works again.
            if (videoFile!=null&&thumbFile!=null) {
                videoUploader.uploadCoverWithProgress("shortvideo", "video", videoFile,thumbFile, new CoverUploadCallback<UpCoverBean>() {
                    @Override
                    public void onProgress(float progress, long current, long max) {
                        uploading=true;
                        Logger.info(current + progress + max);
                        try {
                            // Progress is not posted to the UI once the activity is finishing or
                            // destroyed.
                            if (AddShortVideoActivity.this.isFinishing() || AddShortVideoActivity.this.isDestroyed()) {
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                            // Progress is scaled to a whole percent, so 0.456
                                            // becomes 46.
                                            int percent = Math.round(progress * 100);
                                            if (videoAdapter != null) {
                                                // At 100 the row's upload flag is cleared and it is
                                                // fully rebound, which hides the ring; below 100 the
                                                // payload 1 triggers only the partial ring update.
                                                if (percent == 100) {
                                                    videoAdapter.getAllData().get(0).setUpload(false);
                                                    videoAdapter.notifyItemChanged(0);
                                                }else{
                                                    videoAdapter.getAllData().get(0).setProgress(percent);
                                                    videoAdapter.notifyItemChanged(0,1);
                                                }
                                            }

                                    }
                                });
                            }

                        } catch (Exception e) {
                            Logger.debug(e.getMessage());
                        }


                    }

                    @Override
                    public void onSuccess(UpCoverBean response) {
                        Logger.info(response.toString());
                        uploading=false;
                        // Reloading page 0 replaces the placeholder with the server's list when
                        // that list is non-empty.
                        initData();

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Logger.info(errCode+""+errMsg);
                        uploading=false;
                        if (errCode==-1){
                            ToastUtil2.show("视频上传失败，请检查网络后重试");
                        }else{
                            ToastUtil2.show(errMsg);
                        }
                        // The list is reloaded after a failure too, so the grid again matches the
                        // server.
                        initData();
                    }

                });
            }else{
                uploading=false;
                ToastUtil2.show("视频文件异常");
            }


        } catch (Exception e) {

            // Any exception while starting the upload also clears the flag, so capture stays
            // possible.
            uploading=false;
            Logger.info(e.getMessage());

        }

    }

    @Override
    public void onLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // The page is raised before the request, so the callbacks know which page was asked for.
        page++;
        videoApi.getVideoModel(UserSession.getInstance().getUserid() , page, new HttpCallback2<UserShortVideoModel>() {
            @Override
            public void onSuccess(UserShortVideoModel videoInfoModel) {
                // A null or empty page ends paging: the load-more footer stops and the no-more
                // footer is shown.
                if (videoInfoModel != null&&videoInfoModel.shortVideoModelList!=null&&videoInfoModel.shortVideoModelList.size()>0) {

                    videoList.addAll(videoInfoModel.shortVideoModelList);

                    videoAdapter.addAll(videoInfoModel.shortVideoModelList);

                } else {
                    videoAdapter.stopMore();
                    videoAdapter.setNoMore(R.layout.view_nomore);
                }
                loadingMore = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Lowered again so the next attempt requests the same page; the error footer
                // replaces the load-more footer.
                page--;
                if (videoAdapter != null) {
                    videoAdapter.stopMore();
                    videoAdapter.setError(R.layout.view_adaptererror);
                    loadingMore = false;
                }
            }
        });
    }


}

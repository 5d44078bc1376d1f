/*
 * Shows one user's short videos in a two-column grid and lets the owner upload new ones. initView
 * reads the arguments, sets up the empty and error views, and wires the adapter, grid layout and
 * scroll listener. initData loads page 0 and replaces the list, and onLoadMore appends later
 * pages. A video picked through request code 993 appears as a placeholder at position 0 while
 * uploadVideo sends it, and then the list reloads. The videos list and the adapter data are kept
 * in the same order, because several methods index both with one position. The uploading and
 * loading flags block repeated uploads and overlapping page requests.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.home.ui.activity.BlinddateShortVideoActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.EnvUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback2;
import unnamed.IntentNavigator;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.CoverUploadCallback;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.VideoOperateEvent;
import unnamed.ShortVideoUploadedEvent;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UploadService;
import unnamed.UploadShortVideoEvent;
import unnamed.UserApiClient;

/**
 * Package：com.mm.michat.shortvideo.ui.fragment
 * Description：个人中心短视频Fragment
 */

public class UserShortVideoFragment extends BaseFragment2 implements RecyclerAdapter.LoadMoreListener, RecyclerAdapter.OnMoreListener {
    /**
     * Bound from the layout by the view binder. initView reads its empty and error views, so
     * binding must happen before initView runs.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public ImageView emptyIcon;
    public TextView emptyText;
    public RoundButton emptyButton;
    public View emptyView;
    public ImageView errorIcon;
    public TextView errorText;
    public View errorView;
    public TextView reloadButton;
    /**
     * Holds the same items in the same order as videos. refreshVideoData, the payload bind and
     * onProgress all rely on one index meaning the same item in both.
     */
    private RecyclerAdapter<ShortVideoModel> adapter;
    private UserApiClient videoService = new UserApiClient();
    private UploadService videoUploader = new UploadService();
    /**
     * Index of the last page requested. initData resets it to 0 and onLoadMore raises it before
     * each request.
     */
    public int page = 0;
    /**
     * The list handed to the player on item click. It is replaced, prepended or appended in step
     * with the adapter.
     */
    public ArrayList<ShortVideoModel> videos = new ArrayList<>();
    /**
     * Set when an upload starts or reports progress, and cleared on success, failure or an
     * exception. While set, the empty-view button and the upload event only show a toast.
     */
    private boolean uploading = false;
    public int lastVisiblePosition = 0;
    /**
     * Guards onLoadMore so that scroll callbacks cannot start a second page request before the
     * first one answers.
     */
    private boolean loading = false;
    private boolean isSelf = false;
    public int maxSize = 20;
    public int maxTime = 180;
    public int compressLevel = 2;
    public String scene = "";
    private String shortVideoType = "ALL";
    /**
     * Request code passed to the video picker and matched in onActivityResult.
     */
    public final static int VIDEO_REQUEST_CODE = 993;
    private String userId = "";

    @Override
    public int getContentView() {
        return R.layout.fragment_usershortvideolist;
    }

    /**
     * Packs the arguments under the keys that initView reads back. A key renamed here must be
     * renamed there too.
     */
    public static UserShortVideoFragment newInstance(String userId,String type,int maxSize,int maxTime,int compressLevel, String scene) {
        Bundle args = new Bundle();
        args.putString("shortvideo_type", type);
        args.putString("userid", userId);
        args.putInt("maxSize", maxSize);
        args.putInt("maxTime", maxTime);
        args.putInt("compressLevel", compressLevel);
        args.putString("scene", scene);
        UserShortVideoFragment fragment = new UserShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新短视频数据：type:dating、delete，videoid:当前类型id
     * @param type
     * @param videoid
     */
    private void refreshVideoData(String type,String videoid) {
        // For "dating", the matching video is marked "1" and every other video "0", so at most one
        // item keeps that mark. For "delete", only the first match is removed, from both lists.
        // Any other type changes nothing.
        Logger.error("refreshVideoData--type= "+type+"--videoid= "+videoid);
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            ShortVideoModel bean = adapter.getAllData().get(i);
            if (type.equals("dating")) {
                if (videoid.equals(bean.videoid)) {
                    adapter.getAllData().get(i).isSimulationVideo = "1";
                    // The same index i is written in videos, which assumes both lists are in the
                    // same order.
                    videos.get(i).isSimulationVideo = "1";
                }else{
                    adapter.getAllData().get(i).isSimulationVideo = "0";
                    videos.get(i).isSimulationVideo = "0";
                }
                adapter.notifyItemChanged(i);
                Logger.error("refreshVideoData--dating type= "+type+"--videoid= "+videoid);

            }else if(type.equals("delete")) {
                if (videoid.equals(bean.videoid)) {
                    adapter.remove(bean);
                    videos.remove(bean);
                    Logger.error("refreshVideoData--inform type= "+type+"--videoid= "+videoid);

                    // Stops the loop right after the removal, because removing shifts later
                    // indexes and the loop bound would no longer match.
                    break;
                }
            }
        }
    }

    private void showVideos(ArrayList<ShortVideoModel> views) {
        // Returns early when the view is gone, for example when a response arrives after the view
        // was torn down.
        if(recyclerView ==null)
            return;
        // A non-empty result replaces the whole list. An empty or null result keeps whatever is
        // already shown, and shows the empty view only when nothing was loaded before.
        if (views != null && views.size() > 0) {
            this.videos.clear();
            this.videos = views;
            adapter.clear();
            adapter.addAll(videos);
            adapter.notifyDataSetChanged();
            recyclerView.showRecycler();
        } else {
            if (this.videos!=null&&this.videos.size() > 0){
                recyclerView.showRecycler();
            }else
                recyclerView.showEmpty();
        }
    }

    @Override
    public void initView() {
        shortVideoType = getArguments().getString("shortvideo_type");
        userId = getArguments().getString("userid");
        maxSize = getArguments().getInt("maxSize");
        maxTime = getArguments().getInt("maxTime");
        compressLevel = getArguments().getInt("compressLevel");
        scene = getArguments().getString("scene");
        // Compares the session user with the requested user. This decides which empty-view text is
        // shown and whether the upload button is offered.
        isSelf = UserSession.getInstance().getUserid().equals(userId);
        emptyView = recyclerView.getEmptyView();
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyButton = emptyView.findViewById(R.id.rb_button);
        // The "all" tab invites the owner to upload. The "like" tab points the owner to the video
        // feed. Other users only see a notice.
        if(shortVideoType.equals("all")){
            if(isSelf){
                emptyText.setText("上传自己的精彩视频，吸引关注~");
                emptyButton.setText("上传精彩视频");
                emptyButton.setVisibility(View.VISIBLE);
                emptyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(uploading){
                            ToastUtil2.show("视频上传中");
                            return;
                        }
                        PictureSelectManager.getInstance().captureVideoFromFragment(UserShortVideoFragment.this, VIDEO_REQUEST_CODE);
                    }
                });
            }else{
                emptyText.setText("该用户还没有发布过视频");
                emptyButton.setVisibility(View.GONE);
            }
        }else if(shortVideoType.equals("like")){
            if(isSelf) {
                emptyText.setText("去发现精彩的视频，认识TA~");
                emptyButton.setText("去看精彩视频");
                emptyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), BlinddateShortVideoActivity.class));
                    }
                });
            }else {
                emptyText.setText("该用户还没有喜欢的视频");
                emptyButton.setVisibility(View.GONE);
            }
        }
        errorView = recyclerView.getErrorView();
        errorIcon = errorView.findViewById(R.id.iv_error);
        errorText = errorView.findViewById(R.id.tv_error);
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload simply repeats the first-page request.
                initData();
            }
        });
        adapter = new RecyclerAdapter<ShortVideoModel>(getContext()) {
            @Override
            public VideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new VideoViewHolder(parent);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder2 holder, int position) {
                super.bindItemViewHolder(holder, position);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onBindViewHolder(BaseViewHolder2 holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                if (payloads.isEmpty()) {
                    Logger.info("--------------------------no  payloads");
                    this.onBindViewHolder(holder, position);
                } else {
                    // Payload updates only refresh the upload progress
                    Logger.info("--------------------------false  payloads");
                    // Reads from videos rather than the adapter data, which relies on the two
                    // lists staying aligned by position.
                    ShortVideoModel bean = videos.get(position);
                    if (bean != null) {
                        VideoViewHolder viewHolder = (VideoViewHolder) holder;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            viewHolder.uploadProgress.setProgress(bean.getProgress());
                            viewHolder.uploadProgress.setMax(100);
                        } else {
                            viewHolder.uploadProgress.setProgress(bean.getProgress(), true);
                            viewHolder.uploadProgress.setMax(100);
                        }
                    }
                }
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Lets the adapter decide how many of the two columns each position takes.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
        recyclerView.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 1));
        decoration.setPaddingEdgeSide(true);
        decoration.setPaddingStart(true);
        decoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(decoration);
        // Registers this fragment as the load-more listener, with view_more as the footer layout.
        adapter.setMore(R.layout.view_more, (RecyclerAdapter.LoadMoreListener) this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                // For example, with an item count of 10, the next page loads once position 8 is
                // the last one visible, or when the list cannot scroll further down. This only
                // happens while scrolling down and when no request is pending.
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Load the next page when scrolling down near or at the end of the list
                if ((lastVisiblePosition == itemCount - 2 || !recyclerView.canScrollVertically(1)) && dy > 0 && !loading) {
                    onLoadMore();
                }
            }
        });
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Opens the player at the tapped position with the whole current list.
                IntentNavigator.openShortVideoPlayer(getContext(), position, videos);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Resets paging so that a later onLoadMore asks for page 1 again.
        page = 0;
        videoService.getUserShortVideoList(userId,shortVideoType, 0, new HttpCallback2<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> views) {
                if (views != null) {
                    showVideos(views);
                }
            }

            @Override
            public void onFail(int code, String content) {
                // On failure, the list already shown stays visible. Only a list with nothing
                // loaded shows the empty view.
                if(recyclerView !=null&&videos!=null) {
                    if (videos.size() > 0)
                        recyclerView.showRecycler();
                    else
                        recyclerView.showEmpty();
                }
            }
        });

    }

    /**
     * Sends the video and its cover together. The placeholder item at position 0 shows the
     * progress, and on success or failure the first page reloads, which puts the server's list in
     * place of the placeholder.
     */
    public void uploadVideo(String filePath,String coverPath){
        try {
            File mp4 = FileUtil.getNonEmptyFile(filePath);
            File thumbnail = FileUtil.getNonEmptyFile(coverPath);
            // Either file missing or empty aborts the upload and clears the flag, so the user can
            // pick again. The placeholder stays until the next reload.
            if(mp4==null || thumbnail == null){
                uploading = false;
                ToastUtil2.show("视频文件异常");
                return;
            }
            videoUploader.uploadCoverWithProgress(scene,"video", mp4, thumbnail, new CoverUploadCallback<UpCoverBean>() {
                @Override
                public void onSuccess(UpCoverBean bean) {
                    Logger.error(bean.toString());
                    uploading = false;
                    // Only the "invitecall" scene announces the finished upload to other
                    // subscribers.
                    if(!StringUtils.isEmpty(scene)&&scene.equals("invitecall")){
                        EventBus.getDefault().post(new ShortVideoUploadedEvent());
                    }
                    initData();
                }
                @Override
                public void onFail(int code, String msg) {
                    Logger.error(code+msg);
                    uploading = false;
                    if(code==-1){
                        ToastUtil2.show("视频上传失败，请检查网络后重试");
                    }else{
                        ToastUtil2.show(msg);
                    }
                    initData();
                }
                @Override
                public void onProgress(final float progress, long total, long current) {
                    // Each progress report marks an upload as running, so the flag stays set even
                    // if something cleared it mid-upload.
                    uploading = true;
                    Logger.error(total+progress+current);

                    try {
                        // Progress arrives off the UI thread. It is dropped when the fragment has
                        // no activity, is detached or is hidden.
                        if (getActivity() == null||isDetached()||isHidden()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // The fraction becomes a percentage. For example, 0.456 rounds to
                                // 46, and 0.996 rounds to 100.
                                int currentjd = Math.round(progress * 100);
                                if (adapter != null) {
                                    // At 100 the placeholder at index 0 leaves upload mode and
                                    // gets a full rebind. Below 100 it only gets the payload
                                    // rebind that updates the circle.
                                    if(currentjd==100){
                                        adapter.getAllData().get(0).setUpload(false);
                                        adapter.notifyItemChanged(0);
                                    }else {
                                        adapter.getAllData().get(0).setProgress(currentjd);
                                        adapter.notifyItemChanged(0,1);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Logger.info(e.getMessage());
                    }
                }

            });
        }catch (Exception e){
            // Any exception while starting the upload clears the flag, so the user can try again.
            uploading = false;
            Logger.error(e.getMessage());
            return;
        }
    }

    @Override
    public void onDataReady() {
        // Loads the first page once the base fragment reports it is ready.
        initData();
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onLoadMore() {
        // Returns at once if a page request is still pending, so the page number is raised only
        // once per request.
        if (loading)
            return;
        loading = true;
        page += 1;
        videoService.getUserShortVideoList(userId, shortVideoType, page, new HttpCallback2<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> views) {
                // An empty page ends paging and replaces the footer with the "no more" layout.
                if (views != null && views.size() > 0) {
                    videos.addAll(views);
                    adapter.addAll(views);
                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                }
                loading = false;
            }

            @Override
            public void onFail(int code, String content) {
                // Undoes the page increment, so the next attempt asks for the same page. The
                // loading flag is cleared only when the adapter exists.
                page -= 1;
                if (adapter != null) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                }

            }
        });
    }

    @Override
    public void onMoreClick() {
    }
    /**
     * One grid cell showing the cover, the counters and the state buttons, or the upload progress
     * while an item is uploading.
     */
    public class VideoViewHolder extends BaseViewHolder2<ShortVideoModel> {

        public ImageView thumbnail;
        public RoundButton topButton;
        public RoundButton callButton;
        public RoundButton statusButton;
        public LinearLayout infoLayout;
        public AppCompatTextView likeText;
        public AppCompatTextView viewText;
        public AppCompatTextView callText;

        public ImageView uploadIcon;
        public CircleProgressView uploadProgress;

        public VideoViewHolder(ViewGroup container) {
            super(container, R.layout.item_usershortvideo2);
            thumbnail = findView(R.id.iv_videothumb);
            topButton = findView(R.id.rb_top);
            callButton = findView(R.id.rb_callvideo);
            statusButton = findView(R.id.rb_shortvideostatus);
            infoLayout = findView(R.id.ll_videoinfo);
            likeText = findView(R.id.tv_userlike);
            viewText = findView(R.id.tv_userview);
            callText = findView(R.id.tv_usercall);

            uploadIcon = findView(R.id.iv_tr);
            uploadProgress = findView(R.id.uploadprogress);
        }
        @Override
        public void setData(ShortVideoModel data) {
            // Two columns share the screen width minus 4dp. For example, with a 1080 px screen and
            // 4dp equal to 8 px, the width is 536. The height is 536 / 3 * 4 = 712, because the
            // integer division truncates before the multiplication.
            int videowidth = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(),4)) / 2;
            int videoheight = videowidth / 3 * 4;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videowidth, videoheight);
            thumbnail.setLayoutParams(layoutParams);

            // An item that is still uploading shows only the cover and the progress. All counters
            // and buttons are hidden.
            if(data.isUpload){
                uploadIcon.setVisibility(View.VISIBLE);
                uploadProgress.setVisibility(View.VISIBLE);
                topButton.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            }else{
                uploadIcon.setVisibility(View.GONE);
                uploadProgress.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                likeText.setText(data.praise+"");
                viewText.setText(data.views+"");
                callText.setText(data.callcount+"");
                // Any value other than "0" shows only the call button. The status and top buttons
                // apply only to videos marked "0".
                if(!data.isSimulationVideo.equals("0")){
                    callButton.setVisibility(View.VISIBLE);
                    statusButton.setVisibility(View.GONE);
                    topButton.setVisibility(View.GONE);
                }else{
                    callButton.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    topButton.setVisibility(View.VISIBLE);
                    // Status "0" shows the review-pending label and status "2" the rejected label.
                    // Status "1" shows no label and shows the top button only when top is "1". Any
                    // other status hides both buttons.
                    if(data.status.equals("0")){
                        statusButton.setText("审核中");
                        statusButton.setVisibility(View.VISIBLE);
                        topButton.setVisibility(View.GONE);
                    }else if(data.status.equals("1")){
                        statusButton.setText("审核通过");
                        statusButton.setVisibility(View.GONE);
                        if(data.top.equals("1")){
                            topButton.setVisibility(View.VISIBLE);
                        }else{
                            topButton.setVisibility(View.GONE);
                        }
                    }else if(data.status.equals("2")){
                        statusButton.setText("审核未通过");
                        statusButton.setVisibility(View.VISIBLE);
                        topButton.setVisibility(View.GONE);
                    }else{
                        statusButton.setText("");
                        statusButton.setVisibility(View.GONE);
                        topButton.setVisibility(View.GONE);
                    }
                }
            }
            // The cover loads only when both URLs are set. For an upload placeholder, videoimgurl
            // is the local cover path.
            if(!StringUtils.isEmpty(data.videourl) && !StringUtils.isEmpty(data.videoimgurl)){
                Glide.with(getContext()).load(data.videoimgurl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(thumbnail);
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VIDEO_REQUEST_CODE:
                    List<LocalMedia> list = PictureSelectorUtil.getSelectedMedia(data);
                    // Only the first selected item is used.
                    if(!list.isEmpty()){
                        LocalMedia localMedia = list.get(0);
                        // On Android Q and later, the sandbox copy is uploaded. Earlier versions
                        // use the real path.
                        String filePath = EnvUtil.isAndroidQ()?localMedia.getSandboxPath():localMedia.getRealPath();
                        String coverPath = localMedia.getVideoThumbnailPath();
                        if(StringUtils.isEmpty(filePath)||StringUtils.isEmpty(coverPath)){
                            ToastUtil2.show("文件异常,请重新选择上传");
                            return;
                        }
                        // The flag is set before the upload starts, so taps made in the meantime
                        // are turned away.
                        uploading = true;

                        // Show a placeholder item at the top while the video uploads
                        ShortVideoModel videoBean = new ShortVideoModel();
                        videoBean.videourl = filePath;
                        videoBean.videoimgurl = coverPath;
                        videoBean.setUpload(true);
                        // The placeholder goes to index 0 of both lists, which is where onProgress
                        // and the payload bind look for it.
                        videos.add(0,videoBean);
                        adapter.insert(videoBean, 0);
                        recyclerView.scrollToPosition(0);
                        adapter.notifyDataSetChanged();
                        uploadVideo(filePath,coverPath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so the two event handlers
        // stop receiving once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UploadShortVideoEvent event) {
        // The event is ignored when the fragment has no activity, is detached or is hidden. This
        // check runs only on API 18 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity() == null||isDetached()||isHidden())) {
            return;
        }
        try
        {
            // Only the "all" tab reacts, and only when no upload is in progress.
            if(shortVideoType.equals("all")){
                if(uploading){
                    ToastUtil2.show("视频上传中");
                    return;
                }
                PictureSelectManager.getInstance().captureVideoFromFragment(this, VIDEO_REQUEST_CODE);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VideoOperateEvent event) {
        // The event is dropped while the fragment is detached or hidden. This check runs only on
        // API 18 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2&& (isDetached()||isHidden())) {
            return;
        }
        try
        {
            String videoid = event.getVideoId();
            // The event's type and video id go straight to refreshVideoData, which handles
            // "dating" and "delete".
            refreshVideoData(event.getType(),videoid);

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}

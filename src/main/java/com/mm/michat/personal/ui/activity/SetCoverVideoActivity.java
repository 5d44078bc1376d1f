/*
 * Shows and manages the user's single talent video. initData fetches the cover record into
 * coverInfo, and showCoverInfo and updateCoverView draw either the empty add slot or the thumbnail
 * with its status label. Taps lead to reload, playback, the picker or delete. A picked video is
 * drawn at once as a local preview while uploadVideo sends it: success stores the server id, url
 * and thumbnail through saveUploadedCover, and failure rolls the preview back through
 * clearCoverByUrl. coverInfo is the state these paths share, so the view, playback and delete all
 * depend on it staying in step.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.EnvUtil;
import unnamed.HttpCallback2;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UploadService;
import unnamed.UserApiClient;

public class SetCoverVideoActivity extends MichatBaseActivity {
    /**
     * Request code that links the picker opened from rl_addcovervideo to the check in
     * onActivityResult, so both must use this same value.
     */
    public static final int pickVideoRequestCode = 995;
    private UserApiClient coverApi = new UserApiClient();
    private UploadService uploadApi = new UploadService();

    @BindView(R.id.iv_videothumb)
    public ImageView ivVideothumb;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;
    @BindView(R.id.tv_covertitle)
    public TextView tvCovertitle;
    @BindView(R.id.tv_coverhint)
    public TextView tvCoverhint;
    @BindView(R.id.rl_addcovervideo)
    public RelativeLayout rlAddcovervideo;
    @BindView(R.id.errorview)
    public RelativeLayout viewError;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_examplethumb)
    public ImageView ivExamplethumb;
    @BindView(R.id.iv_exampleplay)
    public ImageView ivExampleplay;
    @BindView(R.id.tv_coverrequire)
    public AlxUrlTextView tvCoverrequire;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.ll_covervideocontent)
    public LinearLayout llCovervideocontent;
    @BindView(R.id.ll_example)
    public LinearLayout llExample;

    /**
     * Holds the latest known cover record. It starts as an empty object so click handlers can read
     * its fields before initData returns. A successful fetch replaces it whole, and upload and
     * rollback change it field by field.
     */
    private SelfCoverlInfo coverInfo = new SelfCoverlInfo();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_covervideoset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Fetches the cover record. A null result is treated like a failure: the error view with
        // its reload button is shown instead of the content.
        coverApi.getSelfCover("2", new HttpCallback2<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo data) {
                if (data != null) {
                    coverInfo = data;
                    showCoverInfo(data);
                    viewError.setVisibility(View.GONE);
                    llCovervideocontent.setVisibility(View.VISIBLE);
                } else {
                    viewError.setVisibility(View.VISIBLE);
                    llCovervideocontent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int error_code, String msg) {
                // Codes -1 and -2 get fixed messages, and any other code shows the message text
                // passed to onFail.
                if (error_code == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络后重试");
                } else if (error_code == -2) {
                    ToastUtil2.show("数据解析失败");
                } else {
                    ToastUtil2.show(msg);
                }
                viewError.setVisibility(View.VISIBLE);
                llCovervideocontent.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("本人才艺视频", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
    }

    public void showCoverInfo(SelfCoverlInfo coverInfo) {
        // The example block needs both example URLs; if either is empty, the block and its play
        // icon are hidden.
        if (StringUtils.isEmpty(coverInfo.videoCoverExampleImgUrl) || StringUtils.isEmpty(coverInfo.videoCoverExampleUrl)) {
            llExample.setVisibility(View.GONE);
            ivExampleplay.setVisibility(View.GONE);
        } else {
            // skipMemoryCache(true) with DiskCacheStrategy.ALL keeps the image out of the memory
            // cache but caches it on disk, and GranularRoundedCorners rounds each of the four
            // corners by 6 pixels.
            Glide.with(this).load(coverInfo.videoCoverExampleUrl)
                    .transform(new GranularRoundedCorners(6, 6, 6, 6))
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                    .into(ivExamplethumb);
            ivExampleplay.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(coverInfo.videoCoverRequire)) {
            // The server text may hold a literal backslash followed by n, and each such pair
            // becomes a real line break. For example, a\nb written with a literal backslash shows
            // as a and b on two lines.
            tvCoverrequire.setText(coverInfo.videoCoverRequire.replace("\\n", "\n"));
        }

        updateCoverView(coverInfo.videoCoverUrl, coverInfo.videoCoverImgUrl, coverInfo.videoStatus);
    }

    /**
     * Draws either the empty state or the filled state. Both coverUrl and coverImg must be
     * non-empty for the filled state, so callers reset the slot by passing empty strings.
     */
    private void updateCoverView(String coverUrl, String coverImg, String status) {
        if (StringUtils.isEmpty(coverUrl) || StringUtils.isEmpty(coverImg)) {
            updateHintText(false);
            ivVideothumb.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            rlAddcovervideo.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(coverImg)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GranularRoundedCorners(6, 6, 6, 6))
                    .priority(Priority.HIGH).into(ivVideothumb);
            updateHintText(true);
            ivVideothumb.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            rlAddcovervideo.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // An empty status hides the label, "0" and "2" each set their own text, and "1" hides
            // the label. Any other value leaves the label visible with whatever text it last had.
            if (StringUtils.isEmpty(status)) {
                tvStatus.setVisibility(View.GONE);
            } else {
                if (status.equals("0")) {
                    tvStatus.setText("审核中");
                } else if (status.equals("1")) {
                    tvStatus.setVisibility(View.GONE);
                } else if (status.equals("2")) {
                    tvStatus.setText("未通过审核");
                }
            }
        }
    }

    /**
     * Sets the slot counter text to 1/1 when a video is shown and to 0/1 otherwise.
     */
    public void updateHintText(boolean islook) {
        if (islook) {
            tvCoverhint.setText("请上传本人才艺视频（1/1）");
        } else {
            tvCoverhint.setText("请上传本人才艺视频（0/1）");
        }
    }

    /**
     * Uploads the local video and its thumbnail, with the video put in a map keyed by its file
     * name. coverUrl is kept so that a failure rolls back only the preview this upload created.
     */
    private void uploadVideo(final String coverUrl, final String thumburl) {
        Map<String, File> files = new HashMap<>();
        File file = FileUtil.getFileByPath(coverUrl);
        files.put(file.getName(), file);

        File thumbFile = FileUtil.getFileByPath(thumburl);
        uploadApi.uploadCoverWithFiles("video", "2", "0", files, thumbFile, new HttpCallback2<UpCoverBean>() {
            @Override
            public void onSuccess(UpCoverBean data) {
                // Success only stores the server values in coverInfo; the view keeps the local
                // preview that onActivityResult already drew.
                saveUploadedCover(data.talentId, data.url, data.thumburl);
            }

            @Override
            public void onFail(int error_code, String msg) {
                // Rollback touches views, so it is skipped once the activity is finishing.
                // clearCoverByUrl also ignores a failure whose path no longer matches the stored
                // cover, for example when another video was picked in the meantime.
                if (!isFinishing()) {
                    clearCoverByUrl(coverUrl);
                }
                if (error_code == -1) {
                    ToastUtil2.show("视频上传失败，请检查网络后重试");
                } else if (error_code == -101) {
                    ToastUtil2.show("视频上传失败，数据解析错误");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    @OnClick({R.id.rb_reloading, R.id.rl_addcovervideo, R.id.ll_delete, R.id.iv_videothumb, R.id.iv_play, R.id.iv_examplethumb, R.id.iv_exampleplay})
    public void onViewClicked(View view) {
        // Reload repeats initData, and the example thumbnail or play icon opens the example video.
        // The add slot opens the video picker, and the user's thumbnail or play icon plays the
        // user's video when coverInfo holds its URL.
        switch (view.getId()) {
            case R.id.rb_reloading:
                initData();
                break;
            case R.id.iv_examplethumb:
            case R.id.iv_exampleplay:
                if (StringUtils.isEmpty(coverInfo.videoCoverExampleImgUrl)) {
                    ToastUtil2.show("");
                } else {
                    ActivityLauncher.openVideoPlayer(this, coverInfo.videoCoverExampleImgUrl, coverInfo.videoCoverExampleUrl);
                }
                break;
            case R.id.rl_addcovervideo:
                PictureSelectManager.getInstance().selectVideo(this, pickVideoRequestCode);
                break;
            case R.id.iv_videothumb:
            case R.id.iv_play:
                if (StringUtils.isEmpty(coverInfo.videoCoverUrl)) {
                    ToastUtil2.show("");
                } else {
                    ActivityLauncher.openVideoPlayer(this, coverInfo.videoCoverUrl, coverInfo.videoCoverImgUrl);
                }
                break;
            case R.id.ll_delete:
                deleteCover();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (resultCode != RESULT_OK || requestCode != pickVideoRequestCode) {
            return;
        }
        List<LocalMedia> localMedia = PictureSelectorUtil.getSelectedMedia(data);
        // An empty selection does nothing; otherwise only the first item is used.
        if (localMedia.isEmpty()) {
            return;
        }
        LocalMedia media = localMedia.get(0);
        // Sandbox path on newer Android versions, real path otherwise
        String coverUrl = EnvUtil.isAndroidQOrAbove() ? media.getSandboxPath() : media.getRealPath();
        final String thumbUrl = media.getVideoThumbnailPath();
        // Both the video path and the thumbnail path are needed, because the upload sends both
        // files and the preview draws the thumbnail.
        if (StringUtils.isEmpty(coverUrl) || StringUtils.isEmpty(thumbUrl)) {
            ToastUtil2.show("文件异常,请重新选择上传");
            return;
        }
        // The preview is drawn right away with status "0", so the label for that status shows
        // while the upload runs.
        uploadVideo(coverUrl, thumbUrl);
        coverInfo.videoCoverUrl = coverUrl;
        coverInfo.videoCoverImgUrl = thumbUrl;
        updateCoverView(coverUrl, thumbUrl, "0");
    }

    /**
     * Deletes the server record named by coverInfo.id; with an empty id it shows a toast and sends
     * nothing. On success only the view is reset, and coverInfo keeps its fields.
     */
    public void deleteCover() {
        if (StringUtils.isEmpty(coverInfo.id)) {
            ToastUtil2.show("正在执行其他操作，请稍等重试");
            return;
        }

        coverApi.uploadTalent("2", coverInfo.id, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                updateCoverView("", "", "");
                ToastUtil2.show(data);
            }

            @Override
            public void onFail(int error_code, String msg) {
                // A network failure shows its message and returns early; code -101 and other codes
                // each show their own message.
                if (error_code == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络后重试");
                    return;
                }
                if (error_code == -101) {
                    ToastUtil2.show("数据解析失败");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });

    }

    /**
     * Resets coverInfo and the view only when videoCoverUrl equals the stored cover URL. An empty
     * argument or an empty stored URL leaves everything as it is.
     */
    public void clearCoverByUrl(String videoCoverUrl) {
        if (StringUtils.isEmpty(videoCoverUrl) || StringUtils.isEmpty(coverInfo.videoCoverUrl)) {
            return;
        }

        if (!videoCoverUrl.equals(coverInfo.videoCoverUrl)) {
            return;
        }

        coverInfo.videoCoverUrl = "";
        coverInfo.id = "";
        coverInfo.videoCoverImgUrl = "";
        updateCoverView("", "", "");
    }

    /**
     * Replaces the local paths with the server URL and thumbnail and records the id that
     * deleteCover needs. A response missing either URL changes nothing.
     */
    public void saveUploadedCover(String id, String url, String thumburl) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(thumburl)) {
            return;
        }
        coverInfo.videoCoverUrl = url;
        coverInfo.videoCoverImgUrl = thumburl;
        coverInfo.id = id;
    }

    @Override
    public void initTopTitleBar() {

    }
}

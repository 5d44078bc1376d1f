/*
 * Lets the user manage up to three self cover photos, where slot 0 also serves as the head photo.
 * initData fetches the current covers into coverPhotos, the one list that the grid adapter shows
 * and every add, replace, delete and restore step edits. Grid taps open action sheets or the
 * picture picker. onActivityResult then routes the chosen file by request code: 103 uploads a
 * cropped head photo, 918 appends and uploads a new cover, and 919 uploads a replacement. Local
 * paths are shown at once as placeholder entries with no id, and the upload callbacks later swap
 * them for server entries or roll them back by matching that path.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil2;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.CenterActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.ui.widget.NoScrollGridView;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback2;
import unnamed.PictureSelectManager;
import unnamed.PictureSelectorUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HeadPhotoEvent;
import unnamed.StatusBarHelper;
import unnamed.UploadService;
import unnamed.HintDialog;
import unnamed.EnvUtil;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppLogger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil;
import unnamed.CoverPhoAdapter;

public class SetCoverPhoActivity extends MichatBaseActivity {

    private static final String TAG = "SetCoverPhoActivity";
    /**
     * Fetches and updates cover data, and deletes covers.
     */
    private UserApiClient coverApi = new UserApiClient();
    /**
     * Uploads head photo and cover files.
     */
    private UploadService uploadApi = new UploadService();
    private CoverPhoAdapter coverAdapter;
    private SelfCoverlInfo coverInfo = new SelfCoverlInfo();
    /**
     * Shared with coverAdapter; an entry with an empty id is a local placeholder whose upload has
     * not yet returned.
     */
    private List<SelfCoverlInfo.CoverPho> coverPhotos = new ArrayList<>();
    /**
     * Rebuilt from coverPhotos before each preview so the preview gets plain URL strings.
     */
    private List<String> coverPhoUrls = new ArrayList<>();
    private int pickLimit = 3;
    /**
     * pendingCoverId and replaceIndex carry the tapped entry from the replace action to the
     * REQUEST_REPLACE_PHOTO result, and are reset when the picker returns without RESULT_OK.
     */
    private String pendingCoverId = "";
    private int replaceIndex = 0;
    private int pendingPosition = 0;
    /**
     * Given to the adapter as its slot count.
     */
    private int maxCoverCount = 3;

    public static final int REQUEST_ADD_PHOTO = 918;
    public static final int REQUEST_REPLACE_PHOTO = 919;

    @BindView(R.id.gridview)
    public NoScrollGridView gridview;
    @BindView(R.id.iv_example)
    public ImageView ivExample;
    @BindView(R.id.tv_coverrequire)
    public AlxUrlTextView tvCoverrequire;
    @BindView(R.id.tv_coverhint)
    public TextView tvCoverhint;
    @BindView(R.id.ll_coverphocontent)
    public LinearLayout llCoverphocontent;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.errorview)
    public RelativeLayout viewError;
    @BindView(R.id.tv_covertitle)
    public TextView tvCovertitle;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_coverset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Whether the list or the error view shows depends on whether a non-null bean arrives; a
        // failure also shows the error view, whose reload button calls this method again.
        coverApi.getSelfCover("1", new HttpCallback2<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo bean) {
                if (bean != null) {
                    coverInfo = bean;
                    bindCoverInfo(bean);
                    viewError.setVisibility(View.GONE);
                    llCoverphocontent.setVisibility(View.VISIBLE);
                } else {
                    viewError.setVisibility(View.VISIBLE);
                    llCoverphocontent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                // -1 and -2 get fixed toasts; any other code shows the server's message.
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络后重试");
                } else if (error == -2) {
                    ToastUtil2.show("数据解析失败");
                } else {
                    ToastUtil2.show(msg);
                }
                viewError.setVisibility(View.VISIBLE);
                llCoverphocontent.setVisibility(View.GONE);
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
        titleBar.setCenterText("本人封面照", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(SetCoverPhoActivity.this);

        // The adapter gets the same list instance, and refreshCoverHint pushes it again after each
        // edit.
        coverAdapter = new CoverPhoAdapter(coverPhotos, SetCoverPhoActivity.this);
        coverAdapter.setMaxCount(maxCoverCount);
        gridview.setAdapter(coverAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Slot 0 is the head photo: an empty slot 0 goes through crop and head upload
                // (request 103) rather than the cover add path.
                if (position < 0) {
                    //无效位置，不处理
                } else if (position == 0) {
                    //位置为第一个，点击查看预览或从相册上传
                    if (position >= coverPhotos.size()) {
                        pickLimit = maxCoverCount - coverPhotos.size();
                        PictureSelectManager.getInstance().selectImageAndCrop(SetCoverPhoActivity.this, 103);
                    } else {
                        CenterActionSheetDialog.ItemClickListener listener = new CenterActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                switch (which) {
                                    case 1:
                                        // The preview takes URL strings, so the list is copied
                                        // into coverPhoUrls first.
                                        updateCoverUrls(coverPhotos);
                                        ActivityLauncher.openHeadPhoPreview(
                                                SetCoverPhoActivity.this, coverPhoUrls, position);
                                        break;
                                    case 2:
                                        PictureSelectManager.getInstance().selectImageAndCrop(SetCoverPhoActivity.this, 103);
                                        break;
                                }
                            }
                        };
                        new CenterActionSheetDialog(SetCoverPhoActivity.this).createDialog()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(true)
                                .addItem("查看",
                                        CenterActionSheetDialog.SheetItemColor.Gary, listener)
                                .addItem("相册",
                                        CenterActionSheetDialog.SheetItemColor.Gary, listener)
                                .show();
                    }
                } else {
                    //位置为非第一个，点击查看替换或者删除
                    if (position >= coverPhotos.size()) {
                        pickLimit = maxCoverCount - coverPhotos.size();
                        pendingPosition = position;
                        PictureSelectManager.getInstance().selectSingleImage(SetCoverPhoActivity.this, 918);
                    } else {
                        // Items are added in the order view, delete, album, and the switch handles
                        // which values 1, 2 and 3.
                        CenterActionSheetDialog.ItemClickListener listener = new CenterActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                switch (which) {
                                    case 1:
                                        updateCoverUrls(coverPhotos);
                                        ActivityLauncher.openHeadPhoPreview(SetCoverPhoActivity.this,
                                                coverPhoUrls, position);
                                        break;
                                    case 2:
                                        deleteCoverPho(position);
                                        // deleteCoverPho removes the entry at once but does not
                                        // refresh the view itself, so the refresh is done here.
                                        refreshCoverHint();
                                        break;
                                    case 3:
                                        // An empty id means this entry is still a pending upload,
                                        // so a replacement would have no server id to target.
                                        if (!StringUtils.isEmpty(coverPhotos.get(position).id)) {
                                            pendingCoverId = coverPhotos.get(position).id;
                                            replaceIndex = position;
                                            PictureSelectManager.getInstance()
                                                    .selectSingleImage(SetCoverPhoActivity.this, 919);
                                        } else {
                                            ToastUtil2.show("正在执行其他操作，请稍等重试");
                                        }
                                        break;
                                }
                            }
                        };
                        new CenterActionSheetDialog(SetCoverPhoActivity.this).createDialog()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(true)
                                .addItem("查看",
                                        CenterActionSheetDialog.SheetItemColor.Gary, listener)
                                .addItem("删除",
                                        CenterActionSheetDialog.SheetItemColor.Gary, listener)
                                .addItem("相册",
                                        CenterActionSheetDialog.SheetItemColor.Gary, listener)
                                .show();
                    }
                }
            }
        });
    }

    /**
     * 封面添加（flag 为 "0"）或替换
     */
    private void uploadCoverPho(String flag, String coverId, final String coverUrl) {
        // "0" adds a new cover; any other flag replaces the cover with coverId. In both branches
        // the local path coverUrl is the key that the callbacks use to find the placeholder entry.
        if (flag.equals("0")) {
            File uploadFile = FileUtil.getFile(coverUrl);
            if (uploadFile != null) {
                uploadApi.uploadCover("image", "1", flag, uploadFile, new HttpCallback2<UpCoverBean>() {
                    @Override
                    public void onSuccess(final UpCoverBean bean) {
                        // Swaps the placeholder, found by its local path, for the server id and
                        // URL.
                        replaceCoverPho(coverUrl, bean.talentId, bean.url);
                    }

                    @Override
                    public void onFail(int error, String errmsg) {
                        // Drops the placeholder added in onActivityResult, since nothing was
                        // stored.
                        removeCoverPho(coverUrl);
                        if (error == -1) {
                            ToastUtil2.show("网络连接失败，请检查网络后重试");
                        } else if (error == -101) {
                            ToastUtil2.show("数据解析失败");
                        } else {
                            ToastUtil2.show(errmsg);
                        }
                    }
                });
            } else {
                ToastUtil2.show("图片文件损坏，请重新选择");
            }
        } else {
            File uploadFile = FileUtil.getFile(coverUrl);
            if (uploadFile != null) {
                // Looked up before onActivityResult overwrites the entry with the placeholder,
                // because uploadCoverPho is called first there, so this still captures the old id
                // and URL for rollback.
                final SelfCoverlInfo.CoverPho oldCover = findCoverById(coverId);
                uploadApi.uploadTalentCover("image", "1", flag, coverId, uploadFile, new HttpCallback2<UpCoverBean>() {
                    @Override
                    public void onSuccess(final UpCoverBean bean) {
                        replaceCoverPho(coverUrl, bean.talentId, bean.url);
                    }

                    @Override
                    public void onFail(int error, String errmsg) {
                        if (oldCover != null) {
                            // Puts the old cover back where the placeholder now sits, matched by
                            // the local path.
                            replaceCoverPho(coverUrl, oldCover.id, oldCover.coverpho);
                        } else {
                            removeCoverPho(coverUrl);
                        }
                        if (error == -1) {
                            ToastUtil2.show("网络连接失败，请检查网络后重试");
                        } else if (error == -101) {
                            ToastUtil2.show("数据解析失败");
                        } else {
                            ToastUtil2.show(errmsg);
                        }
                    }
                });
            } else {
                ToastUtil2.show("图片文件损坏，请重新选择");
            }
        }

    }

    /**
     * Uploads a cropped image as the head photo; a successful upload also fills cover slot 0.
     */
    private void uploadHeadPho(String headfilepath) {
        File uploadFile = FileUtil.getFile(headfilepath);
        if (uploadFile != null) {
            uploadApi.uploadFileWithSmallPic("image", uploadFile, "Y", new HttpCallback2<UpLoadBean>() {
                @Override
                public void onSuccess(UpLoadBean bean) {
                    try {
                        dismissLoading();
                        // An empty status or "1" means the image was accepted, so the head photo,
                        // cover slot 0 and the session copy are all updated.
                        if (TextUtils.isEmpty(bean.update_status) || bean.update_status.equals("1")) {
                            if (!StringUtils.isEmpty(bean.url)) {
                                updateHeadPho(bean.url, bean.smallurl, bean.midleurl);
                                setFirstCoverPho(bean.url);
                                UserSession.getInstance().saveSelfHeadpho(bean.url);
                            }
                        }
                        // "0" shows the rejection dialog and "2" shows the pending review dialog.
                        if (bean.update_status.equals("0") || bean.update_status.equals("2")) {
                            showAuditDialog(bean.update_status);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int error, String errmsg) {
                    AppLogger.logError(errmsg);
                    // Server message only for codes below -101; network and parse errors share one
                    // generic toast.
                    if (error < -101) {
                        ToastUtil2.show(errmsg);
                    } else {
                        ToastUtil2.show("上传失败，请检查网络重新上传");
                    }
                    dismissLoading();
                }
            });
        } else {
            dismissLoading();
            ToastUtil2.show("图片文件损坏，请重新选择");
        }
    }

    /**
     * 封面删除，失败时恢复
     *
     * @param position
     */
    public void deleteCoverPho(int position) {
        // Removes the entry before the server call returns; on failure it is added back at the end
        // of the list, not at its old index.
        final SelfCoverlInfo.CoverPho coverPho = coverPhotos.get(position);
        // Placeholders have no id yet, so there is nothing to delete on the server.
        if (StringUtils.isEmpty(coverPho.id)) {
            ToastUtil2.show("正在执行其他操作，请稍等重试");
            return;
        }
        coverPhotos.remove(position);
        coverApi.uploadTalent("1", coverPho.id, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil2.show(s);
            }

            @Override
            public void onFail(int error, String errmsg) {
                coverPhotos.add(coverPho);
                refreshCoverHint();
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络后重试");
                } else if (error == -101) {
                    ToastUtil2.show("数据解析失败");
                } else {
                    ToastUtil2.show(errmsg);
                }
            }
        });
    }

    /**
     * Removes the first entry whose coverpho equals the given local path; does nothing if none
     * match.
     */
    public void removeCoverPho(String coverpho) {
        if (coverPhotos != null && coverPhotos.size() > 0) {
            for (int i = 0; i < coverPhotos.size(); i++) {
                if (!StringUtils.isEmpty(coverPhotos.get(i).coverpho)
                        && coverPhotos.get(i).coverpho.equals(coverpho)) {
                    coverPhotos.remove(i);
                    refreshCoverHint();
                    break;
                }
            }
        }
    }

    /**
     * Returns null if no entry has this id; entries with an empty id never match.
     */
    private SelfCoverlInfo.CoverPho findCoverById(String coverId) {
        for (SelfCoverlInfo.CoverPho coverPho : coverPhotos) {
            if (!StringUtils.isEmpty(coverPho.id) && coverPho.id.equals(coverId)) {
                return coverPho;
            }
        }
        return null;
    }

    public void updateCoverUrls(List<SelfCoverlInfo.CoverPho> coverPhos) {
        coverPhoUrls.clear();
        if (coverPhos != null && coverPhos.size() > 0) {
            for (int i = 0; i < coverPhos.size(); i++) {
                coverPhoUrls.add(coverPhos.get(i).coverpho);
            }
        }
    }

    /**
     * 封面头像审核结果弹窗
     */
    public void showAuditDialog(String updateStatus) {
        // "0" offers a new crop and upload through request 103; any other value shows a notice
        // with no action.
        if (updateStatus.equals("0")) {
            HintDialog alxDialog = new HintDialog(SetCoverPhoActivity.this);
            alxDialog.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                    PictureSelectManager.getInstance().selectImageAndCrop(SetCoverPhoActivity.this, 103);
                }
            });
            alxDialog.setNegativeListener(new HintDialog.OnNegativeListener() {
                @Override
                public void onClick() {

                }
            });
            alxDialog.setTitle("封面头像更换失败");
            alxDialog.setMessage("抱歉，系统检测到您上传的封面头像不是本人，请重新上传");
            alxDialog.setPositiveText("重新上传");
            alxDialog.show();
        } else {
            HintDialog alxDialog = new HintDialog(SetCoverPhoActivity.this);
            alxDialog.setPositiveListener(new HintDialog.OnPositiveListener() {
                @Override
                public void onClick() {
                }
            });
            alxDialog.setNegativeListener(new HintDialog.OnNegativeListener() {
                @Override
                public void onClick() {

                }
            });
            alxDialog.setTitle("已提交，正在审核中...");
            alxDialog.setMessage("请耐心等待审核，稍后结果将会通过小秘书消息通知你");
            alxDialog.setPositiveText("我知道了");
            alxDialog.show();
        }
    }

    /**
     * Finds the first entry whose coverpho equals oldpho and replaces it with a new entry holding
     * id and replacepho; does nothing if none match, for example after the user has deleted it
     * meanwhile.
     */
    public void replaceCoverPho(String oldpho, String id, String replacepho) {
        if (coverPhotos != null && coverPhotos.size() > 0) {
            for (int i = 0; i < coverPhotos.size(); i++) {
                if (!StringUtils.isEmpty(coverPhotos.get(i).coverpho)
                        && coverPhotos.get(i).coverpho.equals(oldpho)) {
                    SelfCoverlInfo.CoverPho coverPho = new SelfCoverlInfo.CoverPho();
                    coverPho.id = id;
                    coverPho.coverpho = replacepho;
                    coverPhotos.set(i, coverPho);
                    refreshCoverHint();
                    break;
                }
            }
        }
    }

    /**
     * Skipped when called off the main thread or while finishing, because it edits the adapter's
     * list.
     */
    public void setFirstCoverPho(String coverpho) {
        if (!Util.isOnMainThread()
                || isFinishing()) {
            return;
        }
        if (null != coverPhotos) {
            if (coverPhotos.size() > 0) {
                // The new entry has no id, so the delete and replace actions refuse it until the
                // list is fetched again.
                SelfCoverlInfo.CoverPho coverPho = new SelfCoverlInfo.CoverPho();
                coverPho.coverpho = coverpho;
                coverPhotos.set(0, coverPho);
                refreshCoverHint();
            } else {
                // With an empty list the head photo becomes the first cover.
                SelfCoverlInfo.CoverPho coverPho = new SelfCoverlInfo.CoverPho();
                coverPho.coverpho = coverpho;
                coverPhotos.add(coverPho);
                refreshCoverHint();
            }
        }
    }

    /**
     * Stores the head photo on the server; only on success is the session updated and a
     * HeadPhotoEvent posted for other listeners.
     */
    public void updateHeadPho(final String avatar, final String smallurl, final String midleurl) {
        coverApi.updateHeadpho(avatar, smallurl, midleurl, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                UserSession.getInstance().saveSelfHeadpho(avatar);
                EventBus.getDefault().post(new HeadPhotoEvent(avatar, smallurl, midleurl, UserSession.getInstance().getUserSex()));
            }

            @Override
            public void onFail(int error, String errmsg) {

            }
        });
    }

    public void bindCoverInfo(SelfCoverlInfo bean) {
        if (!StringUtils.isEmpty(bean.coverExampleUrl)) {
            Glide.with(this).load(bean.coverExampleUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GranularRoundedCorners(6, 6, 6, 6))
                    .priority(Priority.HIGH)
                    .into(ivExample);
        }
        // The server text holds literal backslash-n pairs, which are turned into real line breaks.
        if (bean.coverRequire != null && !StringUtils.isEmpty(bean.coverRequire)) {
            tvCoverrequire.setText(bean.coverRequire.replace("\\n", "\n"));
        }

        // An empty or missing coverList leaves the current entries as they are.
        if (bean.coverList != null && bean.coverList.size() > 0) {
            coverPhotos.clear();
            coverPhotos.addAll(bean.coverList);
            refreshCoverHint();
        }
    }

    public void refreshCoverHint() {
        if (null != coverPhotos) {
            // The hint shows the current count against 3, for example "2/3" after two covers are
            // added.
            tvCoverhint.setText("请上传本人的封面照（" + coverPhotos.size() + "/" + "3" + "）");
            coverAdapter.setData(coverPhotos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    // The loading dialog shown here is dismissed on every path of uploadHeadPho,
                    // or below when no path is found.
                    showLoading("上传头像中");
                    String headfilepath = "";
                    List<LocalMedia> screens = PictureSelectorUtil.getSelectedMedia(data);
                    if (!screens.isEmpty()) {
                        LocalMedia media = screens.get(0);
                        // For 103, the crop path is used when cropped and not compressed, and the
                        // sandbox or real path when neither. A compressed file always uses its
                        // compressed path.
                        if (media.isCut() && !media.isCompressed()) {
                            headfilepath = media.getCutPath();
                        } else if (!media.isCut() && !media.isCompressed()) {
                            headfilepath = EnvUtil.isSandboxMode() ? media.getSandboxPath() : media.getRealPath();
                        } else {
                            headfilepath = media.getCompressPath();
                        }
                    }
                    AppLogger.logDebug(TAG, "headfilepath: " + headfilepath);
                    if (!StringUtils.isEmpty(headfilepath)) {
                        uploadHeadPho(headfilepath);
                    } else {
                        dismissLoading();
                        ToastUtil2.show("图片文件损坏，请重新选择");
                    }
                    break;
                case REQUEST_ADD_PHOTO:
                    String coverPath = "";
                    List<LocalMedia> photos = PictureSelectorUtil.getSelectedMedia(data);
                    if (photos != null && photos.size() > 0) {
                        // For covers the order differs from 103: compressed first, then cropped,
                        // then the raw path.
                        if (photos.get(0).isCompressed()) {
                            coverPath = photos.get(0).getCompressPath();
                        } else if (photos.get(0).isCut()) {
                            coverPath = photos.get(0).getCutPath();
                        } else {
                            coverPath = photos.get(0).getPath();
                        }
                    }
                    if (!StringUtils.isEmpty(coverPath)) {
                        // The entry holds only the local path, with no id, until uploadCoverPho's
                        // callback replaces or removes it.
                        SelfCoverlInfo.CoverPho coverPho = new SelfCoverlInfo.CoverPho();
                        coverPho.coverpho = coverPath;
                        coverPhotos.add(coverPho);
                        uploadCoverPho("0", "", coverPath);
                        refreshCoverHint();
                    } else {
                        ToastUtil2.show("图片文件损坏，请重新选择");
                    }
                    break;
                case REQUEST_REPLACE_PHOTO:
                    coverPath = "";
                    List<LocalMedia> replacephotos = PictureSelectorUtil.getSelectedMedia(data);
                    if (replacephotos != null && replacephotos.size() > 0) {
                        if (replacephotos.get(0).isCompressed()) {
                            coverPath = replacephotos.get(0).getCompressPath();
                        } else if (replacephotos.get(0).isCut()) {
                            coverPath = replacephotos.get(0).getCutPath();
                        } else {
                            coverPath = replacephotos.get(0).getPath();
                        }
                    }
                    if (!StringUtils.isEmpty(coverPath)) {
                        // Skips the replace when the list has shrunk since the tap; for example,
                        // replaceIndex 2 with only 2 entries left.
                        if (replaceIndex < coverPhotos.size()) {
                            SelfCoverlInfo.CoverPho coverPho = new SelfCoverlInfo.CoverPho();
                            coverPho.coverpho = coverPath;
                            coverPho.id = pendingCoverId;
                            // Must come before the set below so that findCoverById can still
                            // capture the old entry for rollback.
                            uploadCoverPho("1", pendingCoverId, coverPath);
                            coverPhotos.set(replaceIndex, coverPho);
                            refreshCoverHint();
                        }
                    } else {
                        ToastUtil2.show("图片文件损坏，请重新选择");
                    }
                    break;
                default:
                    break;
            }
        } else {
            // A cancelled pick clears the pending slot state so a later result cannot reuse it.
            pendingPosition = 0;
            replaceIndex = 0;
            pendingCoverId = "";
        }
    }

    @Override
    public void initTopTitleBar() {
    }

    @OnClick({R.id.iv_example, R.id.rb_reloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_example:
                // Uses the example URL from the last successful fetch; before that, coverInfo is
                // the empty instance from the field initializer.
                ActivityLauncher.openSingleHeadPhoPreview(SetCoverPhoActivity.this, coverInfo.coverExampleUrl);
                break;
            case R.id.rb_reloading:
                initData();
                break;
        }
    }
}

/*
 * Runs a screen for composing and publishing a post: the user picks either up to nine pictures or
 * one video, enters a title, and can attach a location and a visibility setting. mediaMode ties
 * these together. It starts as "all", becomes "pic" or "video" when the picker results arrive in
 * onActivityResult, and decides which picker the add tile opens and which upload call publishTrend
 * makes. Location comes back from a separate picker screen and is held as plain text until
 * publishing, when each field is encrypted. The uploading flag stops a second publish while one is
 * in flight, and the outcome is broadcast on EventBus before the screen closes.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddTrendCallbackBean;
import com.mm.michat.personal.entity.AddTrendsGridBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.ScrollViewEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import unnamed.ConfirmDialog;
import unnamed.AvatarLoader;
import unnamed.PictureSelectorUtil;
import unnamed.PictureSelectManager;
import unnamed.AddTrendsGridAdapter;
import unnamed.Task;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.AddTrendsCallback;
import unnamed.KeyboardUtil;
import unnamed.HttpCallback2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ClickThrottle;
import unnamed.PermissionChecker;
import unnamed.EnvUtil;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.AppConstants;

public class NewAddTrendsActivity extends MichatBaseActivity {

    @BindView(R.id.iv_deletethemecontent)
    public ImageView ivDeletethemecontent;
    @BindView(R.id.iv_locationic)
    public ImageView ivLocationic;
    @BindView(R.id.iv_deletelocationcontent)
    public ImageView ivDeletelocationcontent;
    @BindView(R.id.iv_themeic)
    public ImageView ivThemeic;
    @BindView(R.id.iv_takethendphoto)
    public ImageView ivTakethendphoto;
    @BindView(R.id.layout_thendtheme)
    public LinearLayout layoutThendtheme;
    @BindView(R.id.layout_location)
    public LinearLayout layoutLocation;
    @BindView(R.id.layout_trendadd)
    public LinearLayout layoutTrendadd;
    @BindView(R.id.layout_trendaction)
    public LinearLayout layoutTrendaction;
    @BindView(R.id.iv_addthendphoto)
    public ImageView ivAddthendphoto;
    @BindView(R.id.iv_addthendvideo)
    public ImageView ivAddthendvideo;
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.arb_publishtrends)
    public AlxUrlRoundButton arbPublishtrends;
    @BindView(R.id.et_title)
    public ScrollViewEditText etTitle;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.tv_trendmode)
    public AppCompatTextView tvTrendmode;
    @BindView(R.id.layout_userinfo)
    public LinearLayout layoutUserinfo;
    @BindView(R.id.tv_locationcontent)
    public AppCompatTextView tvLocationcontent;
    @BindView(R.id.tv_themecontent)
    public AppCompatTextView tvThemecontent;
    @BindView(R.id.tv_warning)
    public AppCompatTextView tvWarning;
    /**
     * Grid adapter over mediaList; its max count is set to 9 for pictures and 1 for a video.
     */
    private AddTrendsGridAdapter adapter;
    /**
     * Selected media shown in the grid. publishTrend reads it, and setSelectDatas can replace it
     * with the list carried by an event.
     */
    private List<AddTrendsGridBean> mediaList = new ArrayList<>();
    /**
     * Client that sends the post; publishTrend calls it with either the video or the picture
     * variant.
     */
    private UserApiClient trendPublisher = new UserApiClient();
    /**
     * Sent unchanged as an argument of both publish calls; nothing in this activity changes it.
     */
    private String extraFlag = "0";
    private int mediaIndex = 0;
    /**
     * Visibility value sent to the server: "public", "follower" or "chatters", as set by the
     * userinfo action sheet.
     */
    private String visibility = "public";
    /**
     * Action-sheet index of the current visibility choice, from 1 to 3, kept in step with
     * visibility.
     */
    private int visibilityIndex = 0;
    /**
     * Pictures still allowed. It is nine minus the current list size, so 3 items already added
     * leaves 6.
     */
    private int maxSelectable = 9;
    private String title = "";
    /**
     * Latches to true once exitActivity sees media or a title, and is never reset, so later exits
     * always ask for confirmation.
     */
    private boolean hasEdits = false;
    /**
     * One of "all", "pic" or "video". It controls the add-tile behaviour, the replace-confirmation
     * dialogs and the upload branch in publishTrend.
     */
    private String mediaMode = "all";
    /**
     * True from the start of a publish until the request fails. It is not reset on success because
     * the activity finishes.
     */
    public boolean uploading = false;
    /**
     * Identifier sent with the post, built once in initView from the user id and the current time.
     */
    public String trendKey = "";
    // 地理位置
    public String lonLat = "";
    /**
     * These and lonLat are filled from the chosen place in onActivityResult and cleared together
     * by the delete-location button; an empty value is sent as an empty string.
     */
    public String district = "";
    public String address = "";
    public String province = "";
    public String city = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newaddtrends;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity.
        butterknife.ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here, and registering in onResume, means setSelectDatas receives events
        // only while the screen is in the foreground. The calls stay balanced because register and
        // unregister always come in pairs across the resume and pause cycle.
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. Registering twice without an unregister in
        // between would fail, so the two must stay in matching lifecycle callbacks.
        EventBus.getDefault().register(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Combines the user id with the current time in whole seconds. For example, id "42" at
        // 1500 ms gives 1500 / 1000 = 1, so the key is "421".
        trendKey = UserSession.getInstance().getUserid() + System.currentTimeMillis() / 1000;
        AvatarLoader.loadAvatar(UserSession.getInstance().getSelfHeadpho(), civUserhead, UserSession.getInstance().getUserSex());
        tvNickname.setText(UserSession.getInstance().getNickname());
        adapter = new AddTrendsGridAdapter(mediaList, this);
        // Starts with room for nine tiles; onActivityResult switches this to 1 once a video is
        // chosen.
        adapter.setMaxCount(9);
        gridview.setAdapter(adapter);
        // The adapter's add tile opens showMediaChooser, which respects the current mediaMode.
        adapter.setAddListener(new Task() {
            @Override
            public void execute() {
                showMediaChooser();
            }
        });
        // Tapping an existing tile previews it: a video opens the player with its video and cover
        // paths, and a picture is wrapped in a one-element list and opened at index 0.
        adapter.setSelectListener(new AddTrendsCallback() {
            @Override
            public void onTrendsAdded(AddTrendsGridBean trendsGridBean) {
                // A null item from the adapter is ignored.
                if (trendsGridBean == null) {
                    return;
                }
                if (trendsGridBean.isVideo) {
                    ActivityLauncher.openVideoPlayer(NewAddTrendsActivity.this, trendsGridBean.videoUrl, trendsGridBean.imageUrl);
                } else {
                    List<TrendsModel.PicturesBean> picturesBeans = new ArrayList<>();
                    TrendsModel.PicturesBean picturesBean = new TrendsModel.PicturesBean();
                    picturesBean.converurl = trendsGridBean.imageUrl;
                    picturesBean.url = trendsGridBean.videoUrl;
                    picturesBeans.add(picturesBean);
                    ActivityLauncher.openTrendsPhotoPreviewWithShow(NewAddTrendsActivity.this, picturesBeans, 0, true, "");
                }
            }
        });
    }


    @OnClick({R.id.iv_deletelocationcontent, R.id.iv_topback, R.id.arb_publishtrends, R.id.layout_userinfo, R.id.layout_location, R.id.iv_addthendphoto, R.id.iv_addthendvideo, R.id.iv_takethendphoto})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within the throttle window are dropped, which also blocks
        // a double tap on publish.
        if (ClickThrottle.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_topback:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.iv_addthendphoto:
                // A video is already chosen. Adding pictures would mix kinds, so the user must
                // confirm that the existing content will be replaced.
                if (mediaMode.equals("video")) {
                    ConfirmDialog dialog = new ConfirmDialog(this).builder();
                    dialog.setTitle("提示");
                    dialog.setMessage("添加后之前内容将被替换");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mode goes back to "all" and the list is emptied before picking, so
                            // the picker result sets the mode afresh. Cancelling leaves the video
                            // untouched.
                            mediaMode = "all";
                            mediaList.clear();
                            adapter.notifyDataSetChanged();
                            pickPictures();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    pickPictures();
                }
                break;
            case R.id.iv_addthendvideo:
                // Mirror of the picture case: existing pictures must be discarded before a video
                // can be picked.
                if (mediaMode.equals("pic")) {
                    ConfirmDialog dialog = new ConfirmDialog(this).builder();
                    dialog.setTitle("提示");
                    dialog.setMessage("添加后之前内容将被替换");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mediaMode = "all";
                            mediaList.clear();
                            adapter.notifyDataSetChanged();
                            pickVideo();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    pickVideo();
                }
                break;
            case R.id.iv_deletelocationcontent:
                // Restores the placeholder text and colour, hides the delete button and empties
                // all five location fields, so nothing is encrypted or sent for location.
                tvLocationcontent.setText("你在哪里？");
                tvLocationcontent.setTextColor(getResources().getColor(R.color.TextColorFinal));
                ivDeletelocationcontent.setVisibility(View.GONE);
                lonLat = "";
                district = "";
                address = "";
                province = "";
                city = "";
                break;
            case R.id.arb_publishtrends:
                KeyboardUtil.hideKeyboard(this);
                // The keyboard is hidden first so the loading dialog is not covered.
                publishTrend();
                break;
            case R.id.layout_location:
                // 权限要求
                if (PermissionChecker.hasPermissions(NewAddTrendsActivity.this, LocationPerms)) {
                    openLocationPicker();
                } else {
                    PermissionChecker.requestPermissions(NewAddTrendsActivity.this, "需要开启位置权限，才能看到附近的位置。",  1005, LocationPerms);
                }
                break;
            case R.id.layout_userinfo:
                // The switch treats the sheet's item indexes as starting at 1, in the order the
                // items are added. Each case updates the label, index and value together, and any
                // other index changes nothing.
                ActionSheetDialog.OnSheetItemClickListener click = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                tvTrendmode.setText("公开");
                                visibilityIndex = which;
                                visibility = "public";
                                break;
                            case 2:
                                tvTrendmode.setText("我关注的人");
                                visibilityIndex = which;
                                visibility = "follower";
                                break;
                            case 3:
                                tvTrendmode.setText("我的聊友");
                                visibilityIndex = which;
                                visibility = "chatters";
                                break;
                        }
                    }
                };
                new ActionSheetDialog(NewAddTrendsActivity.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("公开", ActionSheetDialog.SheetItemColor.Blue, click)
                        .addSheetItem("我关注的人", ActionSheetDialog.SheetItemColor.Blue, click)
                        .addSheetItem("我的聊友", ActionSheetDialog.SheetItemColor.Blue, click)
                        .show();
                break;
        }
    }

    /**
     * In "all" mode the user chooses between photo (item 1) and video (item 2). Once a kind is
     * set, the matching picker opens directly, so the add tile can only add more of the same kind.
     */
    public void showMediaChooser() {
        if (mediaMode.equals("all")) {
            ActionSheetDialog.OnSheetItemClickListener anInterface = new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 1:
                            pickPictures();
                            break;
                        case 2:
                            pickVideo();
                            break;
                    }
                }
            };
            new ActionSheetDialog(NewAddTrendsActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem("照片", ActionSheetDialog.SheetItemColor.Blue, anInterface)
                    .addSheetItem("视频", ActionSheetDialog.SheetItemColor.Blue, anInterface)
                    .show();
        } else if (mediaMode.equals("video")) {
            pickVideo();
        } else if (mediaMode.equals("pic")) {
            pickPictures();
        }
    }

    public void pickPictures() {
        // Recomputed from the current list on each call, so the picker never allows more than nine
        // in total. For example, with 7 items the picker allows 2.
        maxSelectable = 9 - mediaList.size();
        // The result arrives in onActivityResult under request code 106.
        PictureSelectManager.getInstance().selectImageWithMax(NewAddTrendsActivity.this, maxSelectable, 106);
    }

    public void pickVideo() {
        // Single-video selection; the result arrives under request code 107.
        PictureSelectManager.getInstance().selectVideoSingle(NewAddTrendsActivity.this, 107);
    }

    public void openLocationPicker() {
        Intent intent = new Intent(NewAddTrendsActivity.this, GetLocationDescActivity.class);
        // The location screen answers with result code 8885 rather than RESULT_OK, so
        // onActivityResult matches it on resultCode.
        startActivityForResult(intent, 8885);
    }

    /**
     * Shown when location permission is denied. Any exception while building or showing the dialog
     * is logged and not rethrown.
     */
    public void showLocationFailDialog() {
        try {
            final ConfirmDialog dialog = new ConfirmDialog(NewAddTrendsActivity.this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("获取地理位置失败");
            dialog.setMessage("使用附近位置功能需要开启位置权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes an in-app URI that opens the location permission settings. The dialog
                    // stays open after this tap.
                    SchemeRouter.handleUri("in://power?type=location", NewAddTrendsActivity.this);
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
    /**
     * Checks run in order: at least one media item, then a non-empty title, then the uploading
     * guard. Only after all three pass is the flag set and the loading dialog shown.
     */
    public void publishTrend() {
        if (mediaList.size() == 0) {
            showShortToast("请添加视频或照片");
            return;
        }
        title = etTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showShortToast("请填写您的标题");
            return;
        }

        Logger.debug("uploadTrend", "isUpdata1" + uploading);
        // Ignores the call while an upload is in progress. Because the flag is set before the
        // request starts, a second tap cannot send a duplicate post.
        if (uploading) {
            return;
        }
        Logger.debug("uploadTrend", "isUpdata2" + uploading);
        uploading = true;
        LoadingDialogUtil.showLoadingDialog(NewAddTrendsActivity.this, "正在上传动态...");

        String lon_lat = "";
        String addressnew = "";
        String districtnew = "";
        String provincenew = "";
        String cityold = "";

        // 加密失败时以空串上传
        if (!StringUtils.isEmpty(lonLat)) {
            lon_lat = CryptoUtil2.encrypt(lonLat, MiChatApplication.encryptKey, AppConstants.encryptIv);
            if (StringUtils.isEmpty(lon_lat)) {
                lon_lat = "";
            }
        }
        // Same pattern as lonLat: empty inputs stay empty, and only non-empty values are encrypted
        // with the shared key and IV.
        if (!StringUtils.isEmpty(address)) {
            addressnew = CryptoUtil2.encrypt(address, MiChatApplication.encryptKey, AppConstants.encryptIv);
            if (StringUtils.isEmpty(addressnew)) {
                addressnew = "";
            }
        }
        if (!StringUtils.isEmpty(district)) {
            districtnew = CryptoUtil2.encrypt(district, MiChatApplication.encryptKey, AppConstants.encryptIv);
            if (StringUtils.isEmpty(districtnew)) {
                districtnew = "";
            }
        }
        if (!StringUtils.isEmpty(province)) {
            provincenew = CryptoUtil2.encrypt(province, MiChatApplication.encryptKey, AppConstants.encryptIv);
            if (StringUtils.isEmpty(provincenew)) {
                provincenew = "";
            }
        }
        if (!StringUtils.isEmpty(city)) {
            cityold = CryptoUtil2.encrypt(city, MiChatApplication.encryptKey, AppConstants.encryptIv);
            if (StringUtils.isEmpty(cityold)) {
                cityold = "";
            }
        }

        // The branch follows mediaMode. In "video" mode the list holds one video item, and in
        // "pic" mode it holds up to nine picture items.
        if (mediaMode.equals("video")) {
            Map<String, File> videoMap = new HashMap<>();
            // Each item's video path becomes a File keyed by its file name. Two paths with the
            // same name would leave only the later one in the map.
            for (int j = 0; j < mediaList.size(); j++) {
                File file = FileUtil.getFileByPath(mediaList.get(j).videoUrl);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                videoMap.put(file.getName(), file);
            }
            Map<String, File> imageMap = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                // Items with no cover path are skipped, so the image map can be empty.
                if (StringUtils.isEmpty(mediaList.get(i).imageUrl)) {
                    continue;
                }
                File file = FileUtil.getFileByPath(mediaList.get(i).imageUrl);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                imageMap.put(file.getName(), file);
            }
            // Location values are passed already encrypted, or as empty strings. The callback
            // handles both success and failure.
            trendPublisher.publishVideoTrend(districtnew, lon_lat, addressnew, provincenew, cityold, trendKey, title, visibility, extraFlag, videoMap, imageMap, new HttpCallback2<AddTrendCallbackBean>() {
                @Override
                public void onSuccess(AddTrendCallbackBean result) {
                    Logger.debug(result);
                    showShortToast("发布成功");
                    LoadingDialogUtil.dismissLoadingDialog();
                    // Broadcasts success so other screens can react, then closes this one.
                    // uploading is left true, which keeps further taps inert until the screen is
                    // gone.
                    EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(true));
                    finish();
                }

                @Override
                public void onFail(int codes, String msg) {
                    // Cleared first so the user can retry once the failure message is shown.
                    uploading = false;
                    Logger.debug(msg);
                    LoadingDialogUtil.dismissLoadingDialog();
                    EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(false));
                    // Dialogs and toasts are skipped if the activity is already closing.
                    if (!isFinishing()) {
                        // Codes below -101 carry a server message that is shown both as a toast
                        // and in a dialog; for example, -102 shows the message. Codes of -101 and
                        // above, such as -1, get the generic network-failure toast.
                        if (codes < -101) {
                            ToastUtil2.show(msg);
                            final ConfirmDialog dialog = new ConfirmDialog(NewAddTrendsActivity.this).builder();
                            dialog.setMessage(msg);
                            dialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uploading = false;
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            ToastUtil2.show("上传失败，请检查网络重新上传");
                        }
                    }
                }
            });
        } else if (mediaMode.equals("pic")) {
            Logger.debug("uploadTrend", "isUpdata3" + uploading);
            Map<String, File> imageMap = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).imageUrl);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                imageMap.put(file.getName(), file);
            }
            // Picture variant: the same location, key, title, visibility and flag arguments, but
            // with only the image map.
            trendPublisher.publishPictureTrend(districtnew, lon_lat, addressnew, provincenew, cityold, trendKey, title, visibility, extraFlag, imageMap, new HttpCallback2<AddTrendCallbackBean>() {
                @Override
                public void onSuccess(AddTrendCallbackBean result) {
                    Logger.debug(result);
                    // Unlike the video branch, no success toast is shown here before the broadcast
                    // and finish.
                    LoadingDialogUtil.dismissLoadingDialog();
                    EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(true));
                    finish();
                }

                @Override
                public void onFail(int codes, String msg) {
                    // Same failure handling as the video branch: the flag is reset, the dialog
                    // dismissed and a failure event posted.
                    uploading = false;
                    Logger.debug(msg);
                    LoadingDialogUtil.dismissLoadingDialog();
                    EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(false));
                    if (!isFinishing()) {
                        // Same threshold as the video branch: below -101 the server message is
                        // shown, otherwise the generic toast.
                        if (codes < -101) {
                            ToastUtil2.show(msg);
                            final ConfirmDialog dialog = new ConfirmDialog(NewAddTrendsActivity.this).builder();
                            dialog.setMessage(msg);
                            dialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uploading = false;
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            ToastUtil2.show("上传失败，请检查网络重新上传");
                        }
                    }
                }
            });
        }

    }

    @Override
    public void left_1_click(boolean isTv) {
        // The title bar's left action uses the same exit path as the back key.
        exitActivity();
    }

    public void exitActivity() {
        title = etTitle.getText().toString();
        // Any media or any non-empty title counts as an edit; an empty screen closes without
        // asking.
        if (mediaList.size() != 0 || !StringUtils.isEmpty(title)) {
            hasEdits = true;
        }
        if (hasEdits) {
            final ConfirmDialog dialog = new ConfirmDialog(NewAddTrendsActivity.this).builder();
            dialog.setMessage("确认退出本次编辑?");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity closes only when confirmed; the negative button does nothing,
                    // so the user stays on the screen.
                    finish();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendsEvents.TrendsGridHolder event) {
        List<AddTrendsGridBean> beanList = event.getItems();
        if (beanList.size() == 0) {
            mediaMode = "all";
        }
        mediaList = beanList;
        maxSelectable = 9 - beanList.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only with RESULT_OK. The location screen's result is matched
        // separately by its own result code.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 106:
                    List<LocalMedia> images = PictureSelectorUtil.getSelectedMedia(data);
                    if (!images.isEmpty()) {
                        for (LocalMedia media : images) {
                            AddTrendsGridBean trendsGridBean = new AddTrendsGridBean();
                            // Path choice: a cropped but uncompressed image uses the crop path. An
                            // image neither cropped nor compressed uses the sandbox path when
                            // EnvUtil.isAndroidQ() is true, or the real path otherwise. Any
                            // compressed image uses the compress path.
                            if (media.isCut() && !media.isCompressed()) {
                                trendsGridBean.imageUrl = media.getCutPath();
                            } else if (!media.isCut() && !media.isCompressed()) {
                                if (EnvUtil.isAndroidQ()) {
                                    trendsGridBean.imageUrl = media.getSandboxPath();
                                } else {
                                    trendsGridBean.imageUrl = media.getRealPath();
                                }
                            } else {
                                trendsGridBean.imageUrl = media.getCompressPath();
                            }
                            trendsGridBean.videoUrl = "";
                            trendsGridBean.isVideo = false;
                            mediaList.add(trendsGridBean);
                            // The list always holds at least the item just added, so each picture
                            // sets the mode to "pic" with a max of nine.
                            if (mediaList.size() != 0) {
                                mediaMode = "pic";
                                adapter.setMaxCount(9);
                            }
                        }
                        // Called once after the loop so the grid shows all new pictures together.
                        adapter.setItems(mediaList);
                    }
                    break;
                case 107:
                    List<LocalMedia> videos = PictureSelectorUtil.getSelectedMedia(data);
                    if (!videos.isEmpty()) {
                        // Only the first result is used, matching the single-video picker.
                        LocalMedia video = videos.get(0);
                        if (EnvUtil.isAndroidQ()){
                            path = video.getSandboxPath();
                        }else {
                            path = video.getRealPath();
                        }
                        AddTrendsGridBean trendsGridBean = new AddTrendsGridBean();
                        trendsGridBean.videoUrl = path;
                        trendsGridBean.isVideo = true;
                        mediaMode = "video";
                        adapter.setMaxCount(1);
                        // A video replaces whatever was in the list, leaving exactly one item,
                        // with the adapter max set to 1.
                        mediaList.clear();
                        mediaList.add(trendsGridBean);
                        adapter.setItems(mediaList);
                    }
                    break;
            }
        } else if (resultCode == 8885) {
            // 选址页以 8885 作为结果码返回
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            // A missing place shows an error toast and leaves the current location unchanged.
            if (poiItem != null) {
                // A place with an empty title is ignored without any message.
                if (!StringUtils.isEmpty(poiItem.getTitle())) {
                    tvLocationcontent.setText(poiItem.getTitle());
                    tvLocationcontent.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
                    ivDeletelocationcontent.setVisibility(View.VISIBLE);
                    // Stored as the point's string form; it and the other fields are encrypted
                    // only when publishing.
                    lonLat = poiItem.getLatLonPoint().toString();
                    address = poiItem.getTitle();
                    province = poiItem.getProvinceName();
                    city = poiItem.getCityName();
                    district = poiItem.getAdName();
                    Logger.debug("MAPTEST", "lonandlat= " + lonLat);
                    Logger.debug("MAPTEST", "address= " + address);
                    Logger.debug("MAPTEST", "Province= " + province);
                    Logger.debug("MAPTEST", "City= " + city);
                    Logger.debug("MAPTEST", "district= " + district);
                }
            } else {
                ToastUtil2.show("获取位置信息异常，请稍后重试");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only the location request code is handled here; other codes are left to the base class.
        if (requestCode == 1005) {
            openLocationPicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial for the location request shows the dialog that links to the permission
        // settings.
        if (requestCode == 1005) {
            showLocationFailDialog();
        }
    }
}

/*
 * Screen for writing and publishing a trend post: a title, up to nine photos or one video, a
 * visibility mode, a price, an optional topic and an optional location. Picked media reach
 * mediaList through onActivityResult and TrendsGridHolder events. mediaType ("all", "pic" or
 * "video") decides what chooseMedia offers, the grid adapter's item limit and which upload call
 * publish makes. Location values come from the cached application fields, LocationManager
 * callbacks or the place picker, and publish encrypts them before sending. Leaving with content
 * can save a draft in the "AddTrends" preference store, which restoreDraft reads back in initView
 * before the grid adapter is built.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddTrendCallbackBean;
import com.mm.michat.personal.entity.AddTrendsGridBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.SystemConfigBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import unnamed.OptionDialog;
import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.PictureSelectorUtil;
import unnamed.LiveRoomUtils;
import unnamed.PictureSelectManager;
import unnamed.HomeHelper;
import unnamed.Task;
import unnamed.TrendsEvents;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.PrefsStore;
import unnamed.OnGridItemClickListener;
import unnamed.HttpCallback2;
import unnamed.OnAuthSelectedListener;
import unnamed.OnOptionSelectedListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ClickThrottle;
import unnamed.PermissionChecker;
import unnamed.EnvUtil;
import unnamed.CryptoUtil2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AuthPickerDialog;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.LocationManager;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.AppConstants;
import unnamed.FileLogger;
import unnamed.PublishedGridAdapter;
import unnamed.LocationUtils;

/**
 * Implements LocationCallback so LocationManager can deliver fixes to onAmapLocation; the activity
 * adds itself as a listener in initView and removes itself in onDestroy.
 */
public class AddTrendsActivity extends MichatBaseActivity implements LocationManager.LocationCallback {

    /**
     * Row that shows the chosen topic name. It becomes visible when a topic comes from the intent
     * or from ChooseTopicActivity, and the delete button hides it again; tv_topic_temp and
     * iv_arrow_topic take the opposite visibility.
     */
    @BindView(R.id.ll_topic_name)
    public LinearLayout ll_topic_name;

    @BindView(R.id.tv_topic)
    public TextView tv_topic;

    @BindView(R.id.tv_topic_temp)
    public TextView tv_topic_temp;

    @BindView(R.id.iv_arrow_topic)
    public ImageView iv_arrow_topic;

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.sb_switch_area)
    public SwitchButton sb_switch_area;
    @BindView(R.id.tv_area)
    public TextView tv_area;
    @BindView(R.id.tv_trendsample)
    public TextView tvTrendsample;

    @BindView(R.id.tv_trend_mode)
    public TextView tv_trend_mode;

    @BindView(R.id.ll_topic)
    public LinearLayout ll_topic;

    /**
     * Its value text reads "免费" when priceValue is "0" and shows the chosen amount otherwise.
     */
    @BindView(R.id.tv_price)
    public SuperTextView tvPrice;

    /**
     * Grid items in upload order: either image beans (imageUrl set, isVideo false) or one video
     * bean whose imageUrl holds the thumbnail that publish sends as the cover. restoreDraft and
     * setSelectDatas replace this reference rather than only changing its contents.
     */
    private List<AddTrendsGridBean> mediaList = new ArrayList<>();

    private PublishedGridAdapter adapter;
    /**
     * 上传动态接口请求类
     */
    private UserApiClient apiClient = new UserApiClient();

    /**
     * Sent to the server as-is and saved in the draft; "0" means free, and any other value is the
     * picker label itself, such as "6".
     */
    private String priceValue = "0";
    private int priceIndex = 0;

    /**
     * Holds one of "public", "follower" or "chatters", set by showTrendModeDialog or restored from
     * the draft.
     */
    private String trendMode = "public";
    /**
     * Remaining image slots, computed as 9 minus the current item count before each image pick.
     */
    private int maxSelectCount = 9;

    /**
     * Read from the "common" store under "trends_help" in initView; when it is empty the rules
     * notice is hidden, otherwise its link span opens this URI.
     */
    public String helpUrl;

    /**
     * Null when the intent carries no topic, and set to "" when the user removes the topic.
     */
    private String topicId; //话题id；

    /**
     * Set in exitActivity once there is a title or media, and never cleared afterwards.
     */
    private boolean hasUnsavedContent = false;

    /**
     * Starts as "all", becomes "pic" after images are added and "video" after a video is picked,
     * and returns to "all" only when a TrendsGridHolder event carries an empty list.
     */
    private String mediaType = "all";

    private String topicName;

    /**
     * ClickThrottle drops repeated taps per view id before any branch runs. The publish branch
     * checks the title first, so an empty title with no media shows the title prompt, not the
     * media prompt.
     */
    @OnClick({2131363785, 2131365281, 2131365437, 2131363121, 2131365330, 2131363781, 2131364810, 2131362841})
    public void onViewClicked(View view) {
        if (ClickThrottle.shouldBlock(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_topback:
                KeyboardUtil.hideKeyboard(this);
                exitActivity();
                break;
            case R.id.ll_topic:
                startActivityForResult(new Intent(this, ChooseTopicActivity.class), 999);
                break;
            case R.id.ll_trend_mode:
                showTrendModeDialog();
                break;
            case R.id.tv_area:
                openLocationPicker();
                break;
            case R.id.tv_price:
                showPriceDialog();
                break;
            case R.id.tv_right:
                KeyboardUtil.hideKeyboard(this);
                // Kept in the field so that publish and finishEditing use the same title text.
                titleText = etTitle.getText().toString();
                if (!StringUtils.isEmpty(titleText) && titleText.trim().length() > 0) {
                    if (mediaList.size() == 0) {
                        ToastUtil2.show("请添加视频或照片");
                        return;
                    }
                    publish();
                } else {
                    ToastUtil2.show("请填写您的标题");
                    return;
                }
                break;
            case R.id.iv_delete_topic:
                ll_topic_name.setVisibility(View.GONE);
                tv_topic_temp.setVisibility(View.VISIBLE);
                iv_arrow_topic.setVisibility(View.VISIBLE);
                // Clearing the id to "" means publish sends no topic after the row is removed.
                topicId = "";
                break;
            default:
                break;
        }
    }

    /**
     * Only changes how the publish button looks: alpha 255 (opaque) when the title has
     * non-whitespace text and at least one item exists, 77 (about 30% opaque) otherwise;
     * onViewClicked repeats both checks before it publishes.
     */
    private void updatePublishButton() {
        if (etTitle.getText().toString().trim().length() > 0 && mediaList.size() > 0) {
            tvRight.getBackground().setAlpha(255);
        } else {
            tvRight.getBackground().setAlpha(77);
        }
    }

    /**
     * Request code 8885; the picked place is read in the non-RESULT_OK branch of onActivityResult.
     */
    private void openLocationPicker() {
        startActivityForResult(new Intent(this, GetLocationDescActivity.class), 8885);
    }

    /**
     * When the application already holds a city, the cached coordinates ("lat,lng"), province,
     * city and district are copied at once; otherwise a location request starts and the answer
     * arrives later in onAmapLocation.
     */
    private void fillCurrentLocation() {
        if (!TextUtils.isEmpty(MiChatApplication.city)) {
            locationLatLng = MiChatApplication.latitude + "," + MiChatApplication.longitude;
            locationTitle = MiChatApplication.city;
            province = MiChatApplication.province;
            this.city = MiChatApplication.city;
            adName = MiChatApplication.district;
            tv_area.setText(MiChatApplication.city);
        } else {
            // The simple class name is the request key that onAmapLocation compares when handling
            // error code 12, so only this screen's own request shows the location error dialog.
            LocationManager.getInstance().startLocation(false, false, AddTrendsActivity.class.getSimpleName());
        }
    }

    //左返回键保留草稿功能
    private void finishEditing(boolean keepDraft) {
        // The flag is written on every exit; false makes restoreDraft ignore any older draft keys,
        // which are left in the store.
        new PrefsStore("AddTrends").putBoolean("DraftContent", keepDraft);
        // DraftVPT packs mode, price and media type as colon-separated text, for example
        // "follower:6:pic", which restoreDraft splits back in that order.
        if (keepDraft) {
            //动态的图片、视频路径
            new PrefsStore("AddTrends").putString("DraftList", new Gson().toJson(mediaList));
            //动态标题
            new PrefsStore("AddTrends").putString("DraftTitle", titleText);
            //查看权限、价格、动态类型
            new PrefsStore("AddTrends").putString("DraftVPT", trendMode + ":" + priceValue + ":" + mediaType);
        }
        // Finishes whether or not a draft was saved.
        finish();
    }

    /**
     * Restores only when DraftContent exists and is true; each of the title, the media list and
     * the packed settings is applied only when its own key exists and is non-empty.
     */
    private void restoreDraft() {
        if (new PrefsStore("AddTrends").contains("DraftContent")) {
            boolean isSave = new PrefsStore("AddTrends").getBoolean("DraftContent", false);

            if (isSave) {
                if (new PrefsStore("AddTrends").contains("DraftTitle") && !StringUtils.isEmpty(new PrefsStore("AddTrends").getString("DraftTitle"))) {
                    String title = new PrefsStore("AddTrends").getString("DraftTitle", "");
                    this.etTitle.setText(title);
                    // Places the cursor after the restored title.
                    this.etTitle.setSelection(etTitle.getText().toString().length());
                    //如果标题存在，发布按钮设为不透明
                    tvRight.getBackground().setAlpha(255);
                }
                if (new PrefsStore("AddTrends").contains("DraftList") && !StringUtils.isEmpty(new PrefsStore("AddTrends").getString("DraftList"))) {
                    String jsonList = new PrefsStore("AddTrends").getString("DraftList", "");
                    Gson gson = new Gson();
                    List<AddTrendsGridBean> localList = gson.fromJson(jsonList, new TypeToken<List<AddTrendsGridBean>>() {
                    }.getType());
                    // Replaces the list reference; initView must call this before it builds the
                    // adapter, because the adapter is constructed with this list.
                    mediaList = localList;
                }
                if (new PrefsStore("AddTrends").contains("DraftVPT") && !StringUtils.isEmpty(new PrefsStore("AddTrends").getString("DraftVPT"))) {
                    try {
                        // Splitting "chatters:8:video" yields mode "chatters", price "8" and type
                        // "video". A stored value with fewer than three parts throws on the
                        // missing index, and the catch resets all three fields to their defaults,
                        // although any label already set above keeps its text.
                        String vpt = new PrefsStore("AddTrends").getString("DraftVPT", "public:0:all");
                        String vptSplit[] = vpt.split(":");
                        trendMode = vptSplit[0];
                        if (trendMode.equals("public")) {
                            tv_trend_mode.setText("公开");
                        }
                        if (trendMode.equals("follower")) {
                            tv_trend_mode.setText("我关注的人");
                        }
                        if (trendMode.equals("chatters")) {
                            tv_trend_mode.setText("我的聊友");
                        }

                        priceValue = vptSplit[1];
                        if (priceValue.equals("0")) {
                            tvPrice.setValueText("免费");
                        } else {
                            tvPrice.setValueText(priceValue);
                        }

                        mediaType = vptSplit[2];
                    } catch (Exception e) {
                        trendMode = "public";
                        priceValue = "0";
                        mediaType = "all";
                    }

                }
            }
        }
    }

    /**
     * Row 0 ("免费") maps to price "0"; every other row stores its own label, so picking "8" sets
     * priceValue to "8" and the price text to "8".
     */
    private void showPriceDialog() {
        AuthPickerDialog pickerDialog = new AuthPickerDialog(this);
        pickerDialog.setOptions("免费", "4", "6", "8", "10");
        pickerDialog
                .setOnAuthSelectedListener(new OnAuthSelectedListener() {

                    @Override
                    public void onAuthSelected(int picekerid, Object selectData) {
                        priceIndex = picekerid;
                        tvPrice.setValueText((String) selectData);
                        if (picekerid == 0) {
                            priceValue = "0";
                        } else {
                            priceValue = (String) selectData;
                        }
                    }
                });
        // While the wheel scrolls, the dialog title mirrors the row under the cursor through
        // formatItem.
        pickerDialog.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int selectPosition, Object optionData) {
                pickerDialog.getTitleView().setText(pickerDialog.getWheelView().formatItem(selectPosition));
            }
        });
        pickerDialog.show();
    }

    /**
     * Each option row id maps to a label and a trendMode string; cancelling leaves both unchanged.
     */
    private void showTrendModeDialog() {
        List<String> list = new ArrayList();
        list.add("公开");
        list.add("我关注的人");
        list.add("我的聊友");
        OptionDialog sexSelectDialog = new OptionDialog(this, R.style.CustomNewDialog, list);
        sexSelectDialog.setOnOptionClickListener(new OptionDialog.OptionClickListener() {
            @Override
            public void onOptionClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        tv_trend_mode.setText("公开");
                        trendMode = "public";
                        break;
                    case R.id.ll_manager_2:
                        tv_trend_mode.setText("我关注的人");
                        trendMode = "follower";
                        break;
                    case R.id.ll_manager_3:
                        tv_trend_mode.setText("我的聊友");
                        trendMode = "chatters";
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        sexSelectDialog.show();
    }

    /**
     * With "all" the user first picks photo or video; once mediaType is fixed, the matching picker
     * opens directly. Results return to onActivityResult under request code 106 for images and 107
     * for a video.
     */
    public void chooseMedia() {
        if (mediaType.equals("all")) {
            List<String> list = new ArrayList();
            list.add("照片");
            list.add("视频");
            OptionDialog sexSelectDialog = new OptionDialog(this, R.style.CustomNewDialog, list);
            sexSelectDialog.setOnOptionClickListener(new OptionDialog.OptionClickListener() {
                @Override
                public void onOptionClick(int id) {
                    switch (id) {
                        case R.id.ll_manager_1:
                            // With 3 images already in the grid, the picker allows at most 6 more.
                            maxSelectCount = 9 - mediaList.size();
                            PictureSelectManager.getInstance().selectImageWithMax(AddTrendsActivity.this, maxSelectCount, 106);
                            break;
                        case R.id.ll_manager_2:
                            // A picked video replaces the whole list in onActivityResult, so
                            // picking one here discards any images.
                            PictureSelectManager.getInstance().selectVideoSingle(AddTrendsActivity.this, 107);
                            break;
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            sexSelectDialog.show();
        } else if (mediaType.equals("video")) {
            PictureSelectManager.getInstance().selectVideoSingle(AddTrendsActivity.this, 107);
        } else if (mediaType.equals("pic")) {
            maxSelectCount = 9 - mediaList.size();
            PictureSelectManager.getInstance().selectImageWithMax(AddTrendsActivity.this, maxSelectCount, 106);
        }
    }

    /**
     * Re-entry guard for publish, described there.
     */
    public boolean uploading = false;
    /**
     * Built once in initView, so every publish attempt from this screen sends the same request id.
     */
    public String requestId = "";
    /**
     * Plain location fields are filled from the application cache, AMap fixes or the place picker;
     * the matching encrypted* fields are rebuilt from them on each publish.
     */
    public String locationLatLng = "";
    public String encryptedLocation = "";
    public String adName = "";
    public String encryptedAdName = "";
    public String locationTitle = "";
    public String encryptedLocationTitle = "";
    public String province = "";
    public String encryptedProvince = "";
    public String city = "";
    public String encryptedCity = "";

    private String titleText = ""; //动态标题

    /**
     * The notice text is 46 characters long, and the span from 42 to 46 covers its last four
     * characters, "动态规范", which become a blue underlined link that opens helpUrl.
     */
    public void initSampleText() {
        String chineseTxt = "禁止上传各种政治、广告、淫秽、侮辱、暴力等内容，一旦被举报将立即禁言或者封号；请查看动态规范";
        SpannableStringBuilder builder = new SpannableStringBuilder(chineseTxt);

        ClickableSpan click = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0066FF"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                SchemeRouter.handleUri(helpUrl, AddTrendsActivity.this);
            }
        };
        builder.setSpan(click, 42, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps reach the ClickableSpan; without it the link would
        // be drawn but could not be clicked.
        tvTrendsample.setMovementMethod(LinkMovementMethod.getInstance());
        tvTrendsample.setText(builder);
    }

    /**
     * Shows a dialog that cannot be cancelled; the confirm button routes uri through SchemeRouter
     * only when uri is non-empty, then closes. Exceptions raised while building the dialog are
     * logged and dropped.
     */
    public void showLocationError(String msg, final String uri) {
        try {
            final ConfirmDialog confirmDialog = new ConfirmDialog(AddTrendsActivity.this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("获取位置失败");
            confirmDialog.setMessage(msg);
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(uri)) {
                        SchemeRouter.handleUri(uri, AddTrendsActivity.this);
                    }
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    /**
     * 发布，需要考虑上传
     */
    public void publish() {
        Logger.debug("uploadTrend", "isUpdata1" + uploading);
        // uploading is a re-entry guard: it is set before any request starts and cleared in onFail
        // or when the video file cannot be read, so a second tap while a request is in flight does
        // nothing. On success it stays
        // true because the activity finishes.
        if (uploading) {
            return;
        }
        Logger.debug("uploadTrend", "isUpdata2" + uploading);
        uploading = true;
        LoadingDialogUtil.showLoadingDialogNoTouchCancel(AddTrendsActivity.this, "正在上传动态...");
        //将位置信息加密
        encryptedLocation = encryptedLocationTitle = encryptedAdName = encryptedProvince = encryptedCity = "";
        // Each field is encrypted only when its plain value is non-empty, with the application
        // crypto key and AppConstants.SECRET_KEY; an empty encryption result is replaced with "".
        if (!StringUtils.isEmpty(locationLatLng)) {
            encryptedLocation = CryptoUtil2.encrypt(locationLatLng, MiChatApplication.cryptoKey, AppConstants.SECRET_KEY);
            if (StringUtils.isEmpty(encryptedLocation)) {
                encryptedLocation = "";
            }
        }

        if (!StringUtils.isEmpty(locationTitle)) {
            encryptedLocationTitle = CryptoUtil2.encrypt(locationTitle, MiChatApplication.cryptoKey, AppConstants.SECRET_KEY);
            if (StringUtils.isEmpty(encryptedLocationTitle)) {
                encryptedLocationTitle = "";
            }
        }

        if (!StringUtils.isEmpty(adName)) {
            encryptedAdName = CryptoUtil2.encrypt(adName, MiChatApplication.cryptoKey, AppConstants.SECRET_KEY);
            if (StringUtils.isEmpty(encryptedAdName)) {
                encryptedAdName = "";
            }
        }

        if (!StringUtils.isEmpty(province)) {
            encryptedProvince = CryptoUtil2.encrypt(province, MiChatApplication.cryptoKey, AppConstants.SECRET_KEY);
            if (StringUtils.isEmpty(encryptedProvince)) {
                encryptedProvince = "";
            }
        }

        if (!StringUtils.isEmpty(city)) {
            encryptedCity = CryptoUtil2.encrypt(city, MiChatApplication.cryptoKey, AppConstants.SECRET_KEY);
            if (StringUtils.isEmpty(encryptedCity)) {
                encryptedCity = "";
            }
        }

        // Only the first item is uploaded in video mode, since picking a video leaves exactly one
        // item in the list.
        if (mediaType.equals("video")) {
            if (mediaList != null && !mediaList.isEmpty()) {
                String localPath = mediaList.get(0).videoUrl;
                //视频文件
                File videoFile = FileUtil.toFile(localPath);

                // When the path cannot be turned into a File, the failure is logged to a file and
                // the user is told the video could not be read.
                if (null == videoFile) {
                    FileLogger.writeLogToFile("AddTrendsActivity", "videofile==null ---mVideoPath=" + localPath);
                    ToastUtil2.show("读取视频文件异常");
                    // Clear the guard and dismiss the loading dialog so publishing can be tried
                    // again from this screen.
                    uploading = false;
                    LoadingDialogUtil.dismissLoadingDialog();
                    return;
                }

                String videoFileName = videoFile.getName();

                //封面
                String coverPath = mediaList.get(0).imageUrl;
                // The cover is optional: without a thumbnail path, or when the path gives no File,
                // the cover name stays "" and the cover file stays null.
                String coverFileName = "";
                File coverFile = null;

                if (!TextUtils.isEmpty(coverPath)) {
                    coverFile = FileUtil.toFile(coverPath);
                    if (coverFile != null) {
                        coverFileName = coverFile.getName();
                    }
                }

                // The title is escaped and then encoded before sending; topicId may be null, "" or
                // a chosen id.
                apiClient.publishTrend(encryptedAdName, encryptedLocation, encryptedLocationTitle, encryptedProvince, encryptedCity, topicId, requestId, StringUtils.encodeText(StringUtils.escapeText(titleText)), trendMode, priceValue, videoFileName, videoFile, coverFileName, coverFile, new HttpCallback2<AddTrendCallbackBean>() {


                    @Override
                    public void onSuccess(AddTrendCallbackBean addTrendCallbackBean) {
                        // On success the counter for the send-trends prompt is reset to 0,
                        // listeners receive AddTrendsEvent(true), and finishEditing(false) marks
                        // any stored draft as not to be restored.
                        Logger.info(addTrendCallbackBean);
                        ToastUtil2.show("发布成功，等待审核");
                        //重置发布动态弹窗的取消时间
                        new PrefsStore(PrefsStore.DEFAULT_NAME).putInt("DialogForSendTrendsCancelTime", 0);
                        LoadingDialogUtil.dismissLoadingDialog();
                        EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(true));
                        finishEditing(false);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Clearing the guard first lets the user retry. Codes below -101 show the
                        // server message both as a toast and in a dialog that cannot be cancelled;
                        // any other code shows a generic network message. The isFinishing check
                        // avoids opening a dialog on an activity that is closing.
                        uploading = false;
                        Logger.info(message);
                        LoadingDialogUtil.dismissLoadingDialog();
                        EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(false));
                        if (!isFinishing()) {
                            if (code < -101) {
                                ToastUtil2.show(message);
                                ConfirmDialog confirmDialog = new ConfirmDialog(AddTrendsActivity.this).builder();
                                confirmDialog.setMessage(message);
                                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // uploading is already false at this point; the confirm
                                        // button sets it again and only closes the dialog.
                                        uploading = false;
                                    }
                                });
                                confirmDialog.setCancelable(false);
                                confirmDialog.show();
                            } else {
                                ToastUtil2.show("上传失败，请检查网络重新上传");
                            }
                        }
                    }
                });
            }
        } else if (mediaType.equals("pic")) {
            Logger.debug("uploadTrend", "isUpdata3" + uploading);
            // Files are keyed by file name, so two images with the same name from different
            // folders leave only the later one in the map. Items whose file is missing are
            // skipped, so fewer images than the grid shows can be sent.
            Map<String, File> piclists = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                File imgFile = FileUtil.toFile(mediaList.get(i).imageUrl);
                if (imgFile != null && imgFile.exists()) {
                    piclists.put(imgFile.getName(), imgFile);
                }
            }
            // Same request fields and the same failure handling as the video branch; this success
            // path does not reset the send-trends prompt counter.
            apiClient.publishTrendWithImages(encryptedAdName, encryptedLocation, encryptedLocationTitle, encryptedProvince, encryptedCity, topicId, requestId, StringUtils.encodeText(StringUtils.escapeText(titleText)), trendMode, priceValue, piclists, new HttpCallback2<AddTrendCallbackBean>() {

                @Override
                public void onSuccess(AddTrendCallbackBean addTrendCallbackBean) {
                    ToastUtil2.show("发布成功，等待审核");
                    Logger.info(addTrendCallbackBean);
                    LoadingDialogUtil.dismissLoadingDialog();
                    EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(true));
                    finishEditing(false);
                }

                @Override
                public void onFail(int code, String message) {
                    uploading = false;
                    Logger.info(message);
                    LoadingDialogUtil.dismissLoadingDialog();
                    EventBus.getDefault().post(new TrendsEvents.AddTrendsEvent(false));
                    if (!isFinishing()) {
                        if (code < -101) {
                            ToastUtil2.show(message);
                            ConfirmDialog confirmDialog = new ConfirmDialog(AddTrendsActivity.this).builder();
                            confirmDialog.setMessage(message);
                            confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uploading = false;
                                }
                            });
                            confirmDialog.setCancelable(false);
                            confirmDialog.show();
                        } else {
                            ToastUtil2.show("上传失败，请检查网络重新上传");
                        }

                    }
                }
            });
        }
    }

    /**
     * Any media or a non-empty title sets hasUnsavedContent and asks whether to keep the edit:
     * "保留" saves the draft, "不保留" does not, and both close the screen. With nothing entered, the
     * screen closes without asking.
     */
    public void exitActivity() {
        titleText = etTitle.getText().toString();
        if (mediaList.size() != 0 || !StringUtils.isEmpty(titleText)) {
            hasUnsavedContent = true;
        }

        if (hasUnsavedContent) {
            //弹出自定义dialog
            final ConfirmDialog confirmDialog = new ConfirmDialog(AddTrendsActivity.this).builder();
            confirmDialog.setMessage("保留此次编辑?");
            confirmDialog.setPositiveButton("保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishEditing(true);
                }
            });
            confirmDialog.setNegativeButton("不保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishEditing(false);
                }
            });
            confirmDialog.show();
        } else {
            finishEditing(false);
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_addtrends;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Registers for location callbacks, reads an optional topic from the intent, restores any
     * draft and only then builds the grid adapter around mediaList, so restored items appear in
     * the grid.
     */
    @Override
    public void initView() {
        LocationManager.getInstance().addListener(this);

        if (getIntent() != null) {
            topicId = getIntent().getStringExtra("topic_id");
            if (getIntent().hasExtra("topic_name") && !TextUtils.isEmpty(getIntent().getStringExtra("topic_name"))) {
                tv_topic.setText(getIntent().getStringExtra("topic_name"));
                ll_topic_name.setVisibility(View.VISIBLE);
                tv_topic_temp.setVisibility(View.GONE);
            }
        }

        //用户id加时间戳生成请求id
        requestId = UserSession.getInstance().getUserid() + System.currentTimeMillis() / 1000;

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        //获取规范地址
        helpUrl = new PrefsStore("common").getString("trends_help");
        tvCentertitle.getPaint().setFakeBoldText(true);
        if (!StringUtils.isEmpty(helpUrl)) {
            tvTrendsample.setVisibility(View.VISIBLE);
        } else {
            tvTrendsample.setVisibility(View.GONE);
        }
        // Starts semi-transparent because no title or media exists yet; restoreDraft can make it
        // opaque just below.
        tvRight.getBackground().setAlpha(77);

        //如果以往有缓存
        restoreDraft();

        adapter = new PublishedGridAdapter(mediaList, this);

        // A video allows one grid item; photos and the undecided state allow nine.
        if (mediaType.equals("video")) {
            adapter.setMaxCount(1);
        }

        if (mediaType.equals("pic")) {
            adapter.setMaxCount(9);
        }

        if (mediaType.equals("all")) {
            adapter.setMaxCount(9);
        }

        gridview.setAdapter(adapter);

        adapter.setAddClickListener(new Task() {
            @Override
            public void execute() {
                chooseMedia();
            }
        });

        adapter.setItemClickListener(new OnGridItemClickListener() {
            @Override
            public void onItemClick(AddTrendsGridBean item, int position) {
                // Null items are ignored, and exceptions thrown while launching the player or
                // preview are swallowed.
                if (item == null) {
                    return;
                }
                try {
                    if (item.isVideo) {
                        //video播放
                        ActivityLauncher.openVideoPlayer(AddTrendsActivity.this, item.videoUrl, item.imageUrl);
                    } else {
                        // The preview receives the imageUrl of every item plus the tapped
                        // position, so it opens on that image.
                        List<String> list = new ArrayList<>();
                        for (AddTrendsGridBean gridBean : mediaList) {
                            list.add(gridBean.imageUrl);
                        }
                        ActivityLauncher.openHeadPhoPreview(AddTrendsActivity.this, list, position);
                    }
                } catch (Exception e) {
                }
            }
        });

        initSampleText();

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as updatePublishButton, run on every title edit.
                if (s.toString().trim().length() > 0 && mediaList.size() > 0) {
                    tvRight.getBackground().setAlpha(255);
                } else {
                    tvRight.getBackground().setAlpha(77);
                }
            }
        });

        sb_switch_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On Android M and later, fine location must be granted before the cached location
                // is used; otherwise both location permissions are requested with code 0, answered
                // in onRequestPermissionsResult.
                if (isChecked) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (AddTrendsActivity.this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                            fillCurrentLocation();

                        } else {
                            AddTrendsActivity.this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                        }
                    } else {
                        fillCurrentLocation();
                    }
                } else {
                    // Turning the switch off clears the coordinates, area, title, province and
                    // city.
                    tv_area.setText("所在位置");
                    locationLatLng = "";
                    adName = "";
                    locationTitle = "";
                    province = "";
                    AddTrendsActivity.this.city = "";
                }
            }
        });
        tv_trend_mode.setText("公开");

        // The topic row is shown only when config.have_topic is 1; if the system params or their
        // config are null, the row keeps its layout visibility.
        SysParamBean sysParam = HomeHelper.getInstance().getSysParam();
        if (sysParam != null) {
            SystemConfigBean config = sysParam.config;
            if (config != null) {
                //1 开启 0  关闭
                if (config.have_topic == 1) {
                    ll_topic.setVisibility(View.VISIBLE);
                } else {
                    ll_topic.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 定位权限申请结果
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, sent when the location switch is turned on, is handled here.
        switch (requestCode) {
            case 0: {// 权限回调
                try {
                    // Any state other than PERMISSION_DENIED counts as granted, which fills in the
                    // current location.
                    if (AddTrendsActivity.this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                        fillCurrentLocation();
                    } else {
                        // On denial the switch is turned back off. If the system would still show
                        // a rationale, the refusal is only logged; otherwise a tips dialog offers
                        // to open a settings page.
                        this.sb_switch_area.setChecked(false);
                        if (AddTrendsActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Logger.info("onRequestPermissionsResult = fail");
                        } else {
                            try {
                                // A fixed throttle key stops repeated callbacks from stacking
                                // several tips dialogs.
                                if (ClickThrottle.shouldBlock(555)) {
                                    return;
                                }
                                String hint = "无法快速定位。请在应用管理中开启" + getResources().getString(R.string.app_name) + "的定位权限";
                                String cancelText = "取消";
                                String enterText = "去开启";
                                LiveRoomUtils.showSorryTips(getSupportFragmentManager(), hint, enterText, cancelText, new CenterTipsDialog.ClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        final String shareUri = "in://power?type=sound";
                                        SchemeRouter.handleUri(shareUri, AddTrendsActivity.this);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } catch (Exception e) {
                                Logger.warn(e.getMessage());

                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
        }
    }


    @Override
    public void onAmapLocation(AMapLocation aMapLocation, String requestKey) {
        // Error code 0 with a city updates the area label in every case, but the location fields
        // are stored only while the switch is on. Error code 12 opens a dialog only for requests
        // made under this class's key.
        if (aMapLocation == null) {
            return;
        }

        if (aMapLocation.getErrorCode() == 0) {
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                String city = aMapLocation.getCity();
                tv_area.setText(city);
                if (sb_switch_area.isChecked()) {
                    locationLatLng = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                    locationTitle = city;
                    province = aMapLocation.getProvince();
                    this.city = city;
                    adName = aMapLocation.getDistrict();
                }
            }
        } else if (aMapLocation.getErrorCode() == 12) {
            if (!TextUtils.equals(AddTrendsActivity.class.getSimpleName(), requestKey)) {
                return;
            }

            // With permission held, a disabled location service gets its own message and a link to
            // the switch page; any other cause shows AMap's location detail text. Without
            // permission, a rationale request goes out with code 1005.
            if (PermissionChecker.hasPermissions(this, LocationPerms)) { //有权限
                if (!LocationUtils.isLocationServiceEnabled(this)) {
                    showLocationError("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showLocationError(aMapLocation.getLocationDetail(), "");
                }
            } else { //无定位权限
                PermissionChecker.requestWithRationale(this,
                        "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
            }
        }
    }

    @Override
    public void onSystemLocation(Location location, String locationMode) {

    }

    @Override
    public void onLocateError(int errorCode, String errorMessage, String locationMode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 106 and 107 carry image and video picks, and 999 carries the topic from
        // ChooseTopicActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 106) {
                List<LocalMedia> selectedList = PictureSelectorUtil.getSelectedMedia(data);
                if (!selectedList.isEmpty()) {
                    for (LocalMedia media : selectedList) {
                        AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                        // A cut but uncompressed image uses the cut path; an image that is neither
                        // cut nor compressed uses the sandbox path in sandbox mode or the real
                        // path otherwise; any compressed image uses the compressed path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            addTrendsGridBean.imageUrl = media.getCutPath();
                        } else if (!media.isCut() && !media.isCompressed()) {
                            // 原图
                            if (EnvUtil.isSandboxMode()) {
                                addTrendsGridBean.imageUrl = media.getSandboxPath();
                            } else {
                                addTrendsGridBean.imageUrl = media.getRealPath();
                            }
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            addTrendsGridBean.imageUrl = media.getCompressPath();
                        }

                        try {
                            // Items with an empty path are skipped; each added image switches
                            // mediaType to "pic" with a limit of nine.
                            if (!StringUtils.isEmpty(addTrendsGridBean.imageUrl)) {
                                addTrendsGridBean.videoUrl = "";
                                addTrendsGridBean.isVideo = false;
                                mediaList.add(addTrendsGridBean);

                                if (mediaList.size() != 0) {
                                    mediaType = "pic";
                                    adapter.setMaxCount(9);

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.warn(" addTrendsGridBean.coverUrl 图片不存在 ");
                        }
                    }

                    // The button state and the grid are refreshed once, after every picked item
                    // has been handled.
                    updatePublishButton();
                    adapter.setItems(mediaList);
                }
            } else if (requestCode == 107) {
                List<LocalMedia> selectedList = PictureSelectorUtil.getSelectedMedia(data);
                if (!selectedList.isEmpty()) {
                    LocalMedia localMedia = selectedList.get(0);
                    String videoPath = EnvUtil.isSandboxMode() ? localMedia.getSandboxPath() : localMedia.getRealPath();
                    AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();
                    addTrendsGridBean.videoUrl = videoPath;
                    // The thumbnail is stored as imageUrl, and publish sends it as the cover file.
                    addTrendsGridBean.imageUrl = localMedia.getVideoThumbnailPath();
                    addTrendsGridBean.isVideo = true;
                    mediaType = "video";
                    adapter.setMaxCount(1);
                    // Clearing first makes the video the only item, replacing any images.
                    mediaList.clear();
                    mediaList.add(addTrendsGridBean);
                    adapter.setItems(mediaList);
                    updatePublishButton();
                }
            } else if (requestCode == 999) {
                try {
                    // Exceptions here, such as null result data, are swallowed and leave the topic
                    // unchanged.
                    topicId = data.getStringExtra("topic_id");
                    String topicName = data.getStringExtra("topic_name");
                    tv_topic.setText(topicName);
                    ll_topic_name.setVisibility(View.VISIBLE);
                    tv_topic_temp.setVisibility(View.GONE);
                    iv_arrow_topic.setVisibility(View.GONE);
                } catch (Exception e) {

                }

            }
        } else {
            // This branch runs only when the result code is 8885, and it reads the picked place
            // from the "poiItem" extra.
            if (resultCode == 8885) {
                //返回地址
                PoiItem poiItem = data.getParcelableExtra("poiItem");
                if (poiItem != null) {
                    if (tv_area != null) {
                        tv_area.setText(poiItem.getTitle());
                        // Marks the switch as on through setCheckedNoEvent, while the place's
                        // fields are written directly below.
                        sb_switch_area.setCheckedNoEvent(true);
                    }
                    // Stores the string form of the LatLonPoint together with the place title,
                    // province, city and district name.
                    locationLatLng = poiItem.getLatLonPoint().toString();
                    locationTitle = poiItem.getTitle();
                    province = poiItem.getProvinceName();
                    city = poiItem.getCityName();
                    adName = poiItem.getAdName();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same save-draft prompt as the top-left back button.
        exitActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initView, so the manager keeps no callback to a
        // destroyed activity.
        LocationManager.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // EventBus registration is paired with onResume; registering the same subscriber twice
        // without this unregister would make EventBus throw.
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while in the foreground, so setSelectDatas receives events only while
        // the screen is visible.
        EventBus.getDefault().register(this);

        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Delivered on the main thread. A non-null list replaces mediaList; an empty one returns
     * mediaType to "all". The remaining slot count is recomputed, for example 9 - 4 = 5 after four
     * items, and the publish button's state is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendsEvents.TrendsGridHolder event) {
        List<AddTrendsGridBean> datas = event.getItems();
        if (datas != null) {
            if (datas.size() == 0) {
                mediaType = "all";
            }

            mediaList = datas;
            maxSelectCount = 9 - mediaList.size();

            updatePublishButton();
        }
    }

}

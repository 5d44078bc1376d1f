/*
 * Shows and edits an anchor's chat-charge, voice-call and video-call settings. initData fetches an
 * AnchorSettingModel through UserApiClient, and bindModel fills the header, switches, price rows,
 * carousel and menu list from it. onResume starts that load again whenever no request is in
 * flight. Flipping a switch goes through onCheckedChanged to updateSwitch, which sends the new
 * value and restores the switch if the request fails. Successful voice and video changes are
 * posted as CallSwitchEvent on EventBus, and a HeadPhotoEvent received on the main thread reloads
 * the avatar.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.AnchorSettingModel;
import com.mm.michat.personal.model.CarouselContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.IntentActionResolver;
import unnamed.GlideImageLoader;
import unnamed.HomeHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.HeadPhotoEvent;
import unnamed.HttpCallback2;
import unnamed.StatusBarHelper;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DividerDecoration;
import unnamed.HolderCreator;
import unnamed.CallSwitchEvent;
import unnamed.ViewHolder;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.Logger;
import unnamed.ChoiceDialog;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.ConfirmDialog;
import unnamed.AnchorMenuAdapter;
import unnamed.SchemeRouter;

/**
 * 主播语音视频设置页
 */
public class AnchorSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_certified)
    public ImageView ivCertified;
    @BindView(R.id.tv_certified)
    public TextView tvCertified;
    @BindView(R.id.ll_certified)
    public LinearLayout llCertified;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_verify)
    public ImageView ivVerify;
    @BindView(R.id.tv_verify)
    public TextView tvVerify;
    @BindView(R.id.ll_verify)
    public LinearLayout llVerify;
    @BindView(R.id.btn_verify)
    public RoundButton btnVerify;
    @BindView(R.id.ll_titleuserinfo)
    public LinearLayout llTitleuserinfo;
    @BindView(R.id.rlv_menulist)
    public RecyclerView rlvMenulist;
    @BindView(R.id.ll_anchorsetting)
    public LinearLayout llAnchorsetting;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;
    @BindView(R.id.sb_charswitch)
    public SwitchButton sbCharswitch;
    @BindView(R.id.ll_charswitchsetting)
    public RelativeLayout llCharswitchsetting;
    @BindView(R.id.audiohinttext)
    public TextView audiohinttext;
    @BindView(R.id.sb_audioswitch)
    public SwitchButton sbAudioswitch;
    @BindView(R.id.ll_audioswitchsetting)
    public RelativeLayout llAudioswitchsetting;
    @BindView(R.id.ll_audiopricesetting)
    public LinearLayout llAudiopricesetting;
    @BindView(R.id.tv_audiotitle)
    public TextView tvAudiotitle;
    @BindView(R.id.btn_audioprice)
    public RoundButton btnAudioprice;
    @BindView(R.id.divider_voice)
    public View dividerVoice;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.sb_videoswitch)
    public SwitchButton sbVideoswitch;
    @BindView(R.id.ll_videoswitchsetting)
    public RelativeLayout llVideoswitchsetting;
    @BindView(R.id.ll_videopricesetting)
    public LinearLayout llVideopricesetting;
    @BindView(R.id.tv_videotitle)
    public TextView tvVideotitle;
    @BindView(R.id.btn_videoprice)
    public RoundButton btnVideoprice;
    @BindView(R.id.cv_adbanner)
    public CardView cvAdbanner;
    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.ll_divider_voice)
    public LinearLayout lldividerVoice;
    @BindView(R.id.tv_chartitle)
    public TextView tvChartitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.divider_char)
    public View dividerChar;
    @BindView(R.id.ll_divider_video)
    public LinearLayout lldividerVideo;

    private boolean isVerified = false;  ///是否是系统认证的主播
    private boolean isCertified = false;  ///真实资料是否认证
    /**
     * Starts as an empty model rather than null, so onViewClicked can read can_set_price and
     * set_price_link before the first load has finished; initData replaces it only when the
     * response body is non-null.
     */
    public AnchorSettingModel settingModel = new AnchorSettingModel();
    /**
     * Shared with menuAdapter at construction; bindModel swaps in the server list, and the item
     * click handler indexes this field, so it must stay the same list the adapter shows.
     */
    public List<AnchorSettingModel.AnchorMenuBean> menuList = new ArrayList<>();
    /**
     * Read by the banner click listener at click time; bindModel replaces it only when the server
     * sends a non-empty carousel.
     */
    private List<CarouselContent> carouselContents = new ArrayList<>();
    /**
     * Created in initView; bindListeners dereferences it, so initView must create it before
     * calling bindListeners.
     */
    public AnchorMenuAdapter menuAdapter;
    public UserApiClient anchorService = new UserApiClient();  ///接口操作
    private boolean showTitle = false;  ///是否要显示主播信息section

    /**
     * True while a getAnchorSetting request is pending; onResume and the reload button both check
     * it, so a second request never starts while one is outstanding.
     */
    private boolean loading = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anchorsetting;
    }

    @Override
    public void initTopTitleBar() {
    }

    /**
     * Wires the banner, the menu and the three switches. It calls
     * menuAdapter.setOnItemClickListener, so it only works after initView has built the adapter;
     * calling it earlier would throw a NullPointerException.
     */
    private void bindListeners() {
        //轮播图点击监听
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            // Looks up carouselContents when the page is clicked, so it follows whichever list
            // bindModel assigned last, and it routes that entry's carouselUrl through
            // SchemeRouter.
            @Override
            public void onPageClick(View view, int position) {
                // position is the page index in carouselContents.
                SchemeRouter.handleUri(carouselContents.get(position).carouselUrl, AnchorSettingActivity.this);
            }
        });
        //menuitem的点击管理
        menuAdapter.setOnItemClickListener(new AnchorMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position, such as -1 for an item no longer bound, would make
                // menuList.get throw, so the click is ignored.
                if (position < 0) {
                    return;
                }
                // All four fields come from the same menuList entry. An item with an empty url
                // does nothing; otherwise IntentActionResolver turns the url into an action and
                // ActivityLauncher opens it with the title and the right-hand name and url.
                String url = menuList.get(position).url;
                String title = menuList.get(position).name;
                String rightTitle = menuList.get(position).right_name;
                String rightUrl = menuList.get(position).right_url;
                if (!StringUtils.isEmpty(url)) {
                    //解析url
                    ActivityLauncher.openJumpTarget(AnchorSettingActivity.this, IntentActionResolver.resolveAction(url), url, title, rightTitle, rightUrl);
                }
            }
        });
        //文字聊天的switch监听
        sbCharswitch.setOnCheckedChangeListener(this);
        //语音switch监听
        sbAudioswitch.setOnCheckedChangeListener(this);
        //视频switch监听
        sbVideoswitch.setOnCheckedChangeListener(this);

    }

    /**
     * Sends one switch change to the server. type "1" is video, "0" is voice, and any other value
     * (onCheckedChanged passes "2") is chat charge; value "1" means on and "0" means off. Each
     * branch updates the matching rows on success and, on failure, puts the switch back to the
     * opposite of value, because the user has already toggled it.
     */
    private void updateSwitch(final String type, final String value) {
        // Video: on success the price row and its divider follow the new state, so turning video
        // on with value "1" shows llVideopricesetting.
        if ("1".equals(type)) {
            anchorService.updateCanVideo(value, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    String msg = "";
                    if ("1".equals(value)) {
                        llVideopricesetting.setVisibility(View.VISIBLE);
                        lldividerVideo.setVisibility(View.VISIBLE);
                        msg = "视频上线成功";
                        // The first argument repeats the type code and the second the new value,
                        // so subscribers receive the same "1"/"0" pair that was sent to the
                        // server.
                        EventBus.getDefault().post(new CallSwitchEvent("1","1"));
                    } else {
                        llVideopricesetting.setVisibility(View.GONE);
                        lldividerVideo.setVisibility(View.GONE);
                        msg = "视频下线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("1","0"));
                    }
                    Logger.debug(data);
                    ToastUtil2.show(msg);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.debug(msg);
                    // Rollback: a failed request to turn video on leaves the switch off with the
                    // price row hidden, and a failed request to turn it off leaves the switch on
                    // with the row shown.
                    if ("1".equals(value)) {
                        sbVideoswitch.setCheckedImmediatelyNoEvent(false);
                        llVideopricesetting.setVisibility(View.GONE);
                        lldividerVideo.setVisibility(View.GONE);
                    } else {
                        sbVideoswitch.setCheckedImmediatelyNoEvent(true);
                        llVideopricesetting.setVisibility(View.VISIBLE);
                        lldividerVideo.setVisibility(View.VISIBLE);
                    }
                    // An error code of -1 is shown as a network problem; any other code shows the
                    // server's msg as it is.
                    if (error == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        } else if ("0".equals(type)) {
            // Voice uses the same flow as video, with llAudiopricesetting and lldividerVoice in
            // place of the video rows, and posts a CallSwitchEvent with type "0".
            anchorService.updateCanVoice(value, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    String msg = "";
                    if ("1".equals(value)) {
                        llAudiopricesetting.setVisibility(View.VISIBLE);
                        lldividerVoice.setVisibility(View.VISIBLE);
                        msg = "语音上线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("0","1"));
                    } else {
                        llAudiopricesetting.setVisibility(View.GONE);
                        lldividerVoice.setVisibility(View.GONE);
                        msg = "语音下线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("0","0"));
                    }
                    Logger.debug(data);
                    ToastUtil2.show(msg);
                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.debug(msg);
                    if ("1".equals(value)) {
                        sbAudioswitch.setCheckedImmediatelyNoEvent(false);
                        llAudiopricesetting.setVisibility(View.GONE);
                        lldividerVoice.setVisibility(View.GONE);
                    } else {
                        sbAudioswitch.setCheckedImmediatelyNoEvent(true);
                        llAudiopricesetting.setVisibility(View.VISIBLE);
                        lldividerVoice.setVisibility(View.VISIBLE);
                    }
                    if (error == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        } else {
            // Chat charge has no price row to toggle. It shows a toast on success, and on failure
            // it restores the switch and picks between three kinds of error message.
            anchorService.updateCharge(value, new HttpCallback2<String>() {

                @Override
                public void onSuccess(String data) {
                    String msg = "";
                    if ("1".equals(value)) {
                        msg = "聊天收费开启";
                    } else {
                        msg = "聊天收费关闭";
                    }
                    ToastUtil2.show(msg);
                }

                @Override
                public void onFail(int error, String msg) {
                    // The revert runs before any error handling, so the switch is back in its old
                    // state even when the -11 dialog is shown afterwards.
                    if ("1".equals(value)) {
                        sbCharswitch.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharswitch.setCheckedImmediatelyNoEvent(true);
                    }
                    if (error == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else if (error == -11) {
                        //弹窗
                        String title = "提示";
                        // For error -11, msg is treated as a JSON object whose optional "content",
                        // "tips" and "link" keys become the dialog body, the submit button text
                        // and the target link; a missing key leaves that value as "".
                        String content = "";
                        String btnText = "";
                        String link = "";
                        try {
                            JsonParser jsonParser = new JsonParser();
                            // Valid JSON that is not an object, such as a bare string, skips the
                            // key reads and still shows the dialog with empty text. Malformed
                            // JSON, or a key holding a non-primitive value, throws and falls
                            // through to the catch block.
                            if (jsonParser.parse(msg) != null && jsonParser.parse(msg).isJsonObject()) {
                                JsonObject jsonObject = jsonParser.parse(msg).getAsJsonObject();
                                if (jsonObject.has("content")) {
                                    content = jsonObject.get("content").getAsString();
                                }
                                if (jsonObject.has("tips")) {
                                    btnText = jsonObject.get("tips").getAsString();
                                }
                                if (jsonObject.has("link")) {
                                    link = jsonObject.get("link").getAsString();
                                }
                            }
                            //弹窗
                            showTipDialog(title, content, btnText, link);
                        } catch (Exception e) {
                            // Any exception from parsing or from building the dialog ends in this
                            // generic retry toast, so the failure never reaches the network
                            // callback's caller.
                            showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        }
    }

    /**
     * 弹窗提示
     */
    public void showTipDialog(String title, String content, String btnText, final String link) {
        // btnId is true for the submit button: that path dismisses the dialog and then routes link
        // through SchemeRouter. The other button only dismisses it.
        ChoiceDialog meg = new ChoiceDialog(this, R.style.CustomDialog, content, new ChoiceDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean btnId) {
                if (btnId) {
                    dialog.dismiss();
                    //跳转
                    SchemeRouter.handleUri(link, AnchorSettingActivity.this);
                } else {
                    dialog.dismiss();
                }

            }
        });
        // The submit button shows btnText from the server, which may be "", and the cancel button
        // always reads "取消".
        meg.builder().setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").setSubmitText(btnText).setCancelText("取消").setTitleText(title).show();
    }

    /**
     * Loads a non-empty head URL with high priority, all disk caching and no animation. An empty
     * head, or a load that fails, shows the default avatar for the current session's sex.
     */
    public void loadUserHead(String head) {
        if (!StringUtils.isEmpty(head)) {
            Glide.with(this).load(head).priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex())).into(civUserhead);
        } else {
            civUserhead.setImageResource(HomeHelper.getInstance().getDefaultAvatar(UserSession.getInstance().getUserSex()));
        }
    }

    /**
     * Pushes one server model into every section of the page. Each section is shown or hidden from
     * its own flag, so the method is called again on each reload and overwrites what the last call
     * set.
     */
    public void bindModel(AnchorSettingModel model) {
        // Falls back to usernum when nickname is empty, so the header never shows a blank name
        // when a user number is present.
        if (!StringUtils.isEmpty(model.nickname)) {
            tvNickname.setText(model.nickname);
        } else {
            tvNickname.setText(model.usernum);
        }
        loadUserHead(model.headpho);

        //刷新主播标签
        if (!StringUtils.isEmpty(model.anchor_text)) {
            btnVerify.setText(model.anchor_text);
        } else {
            btnVerify.setText("");
        }

        // 是否认证  1为认证
        String is_certified = model.is_certified;
        // Only the exact string "1" counts as certified; null, "" or "0" store "0" in UserSession.
        if (is_certified != null && is_certified.equals("1")) {
            isCertified = true;
            UserSession.getInstance().saveIsCertified("1");
        } else {
            isCertified = false;
            UserSession.getInstance().saveIsCertified("0");
        }
        //是否是官方认证主播
        if (!UserSession.getInstance().isSystemUser()) {   //如果没有是认证主播，则去查询官方认证
            // Reached only while the session is not already marked as a system user. Both branches
            // store model.verify itself, so a "1" here makes later calls skip this block and set
            // isVerified to true directly.
            String verify = model.verify;
            if (verify != null && verify.equals("1")) {
                isVerified = true;
                UserSession.getInstance().saveIsSystemUser(model.verify);
            } else {
                isVerified = false;
                UserSession.getInstance().saveIsSystemUser(model.verify);
            }
        } else {
            isVerified = true;
        }
        // The verified badge needs both flags; for example, is_certified "1" with verify "0" on a
        // non-system session shows "未认证" and hides llCertified.
        if (isVerified && isCertified) {
            tvVerify.setText("已认证");
            tvVerify.setTextColor(Color.parseColor("#2CC135"));
            ivVerify.setImageResource(R.drawable.anchor_icon_ca_selected);
            llVerify.setBackgroundResource(R.drawable.bg_anchornoverify);
        } else {
            llCertified.setVisibility(View.GONE);
            tvVerify.setText("未认证");
            ivVerify.setImageResource(R.drawable.anchor_icon_ca_normal);
            llVerify.setBackgroundResource(R.drawable.bg_anchorverify);
        }
        //文字聊天的收费
        if (!StringUtils.isEmpty(model.show_char_set) && model.show_char_set.equals("1")) {
            llCharswitchsetting.setVisibility(View.VISIBLE);
            dividerChar.setVisibility(View.VISIBLE);
            // showTitle is set to true here and for the call switches, and nothing in this method
            // sets it back to false, so tvTitle stays visible on later reloads once either section
            // has been shown.
            showTitle = true;
        } else {
            llCharswitchsetting.setVisibility(View.GONE);
            dividerChar.setVisibility(View.GONE);
        }

        //聊天收费
        if (!StringUtils.isEmpty(model.charhinttext)) {
            charhinttext.setText(model.charhinttext);
            charhinttext.setVisibility(View.VISIBLE);
        } else {
            charhinttext.setVisibility(View.GONE);
        }
        // Sets the chat-charge switch from the model; only "1" counts as on, and an empty or
        // missing value leaves it off.
        if (!StringUtils.isEmpty(model.ischarcharge) && model.ischarcharge.equals("1")) {
            sbCharswitch.setCheckedImmediatelyNoEvent(true);
        } else {
            sbCharswitch.setCheckedImmediatelyNoEvent(false);
        }
        //语音和视频的收费
        if (!StringUtils.isEmpty(model.show_call_switch) && model.show_call_switch.equals("1")) {
            //语音
            showTitle = true;
            // With show_call_switch "1", every voice and video row is first made visible; the
            // price and canvoice/canvideo checks below then hide rows as needed, so their order
            // matters.
            dividerVoice.setVisibility(View.VISIBLE);
            llAudioswitchsetting.setVisibility(View.VISIBLE);
            lldividerVoice.setVisibility(View.VISIBLE);
            llAudiopricesetting.setVisibility(View.VISIBLE);
            //视频
            llVideoswitchsetting.setVisibility(View.VISIBLE);
            lldividerVideo.setVisibility(View.VISIBLE);
            llVideopricesetting.setVisibility(View.VISIBLE);

            //语音extraText颜色
            if (!StringUtils.isEmpty(model.colorhinttext)) {
                Color.parseColor(model.colorhinttext);
            }
            // An empty price hides the row; otherwise the amount is shown with the app's coin name
            // appended, for example soundprice "30" displays as "30" followed by coinName.
            if (StringUtils.isEmpty(model.soundprice)) {
                llAudiopricesetting.setVisibility(View.GONE);
            } else {
                llAudiopricesetting.setVisibility(View.VISIBLE);
                btnAudioprice.setText(model.soundprice + MiChatApplication.coinName);
            }

            //语音按钮
            if (!StringUtils.isEmpty(model.canvoice) && model.canvoice.equals("1")) {
                // canvoice decides last, so it overrides the price check above: with soundprice
                // "30" but canvoice "0", the voice price row still ends up hidden.
                sbAudioswitch.setCheckedImmediatelyNoEvent(true);
                llAudiopricesetting.setVisibility(View.VISIBLE);
                lldividerVoice.setVisibility(View.VISIBLE);
            } else {
                sbAudioswitch.setCheckedImmediatelyNoEvent(false);
                llAudiopricesetting.setVisibility(View.GONE);
                lldividerVoice.setVisibility(View.GONE);
            }
            //语音文字
            if (!StringUtils.isEmpty(model.voicehinttext)) {
                audiohinttext.setText(model.voicehinttext);
                audiohinttext.setVisibility(View.VISIBLE);
            } else {
                audiohinttext.setText("");
                audiohinttext.setVisibility(View.GONE);
            }

            //视频价格
            if (StringUtils.isEmpty(model.videoprice)) {
                // Mirrors the voice price logic for video, and the canvideo check below overrides
                // it in the same way.
                llVideopricesetting.setVisibility(View.GONE);
            } else {
                llVideopricesetting.setVisibility(View.VISIBLE);
                btnVideoprice.setText(model.videoprice + MiChatApplication.coinName);
            }

            //视频按钮
            if (!StringUtils.isEmpty(model.canvideo) && model.canvideo.equals("1")) {
                sbVideoswitch.setCheckedImmediatelyNoEvent(true);
                llVideopricesetting.setVisibility(View.VISIBLE);
                lldividerVideo.setVisibility(View.VISIBLE);
            } else {
                sbVideoswitch.setCheckedImmediatelyNoEvent(false);
                llVideopricesetting.setVisibility(View.GONE);
                lldividerVideo.setVisibility(View.GONE);
            }
            //视频文字
            if (!StringUtils.isEmpty(model.videohinttext)) {
                videohinttext.setText(model.videohinttext);
            } else {
                videohinttext.setText("");
            }
        } else {
            // When show_call_switch is not "1", all voice and video rows and dividers are hidden,
            // whatever the canvoice and canvideo values are.
            dividerVoice.setVisibility(View.GONE);
            lldividerVoice.setVisibility(View.GONE);
            lldividerVideo.setVisibility(View.GONE);
            llAudioswitchsetting.setVisibility(View.GONE);
            llAudiopricesetting.setVisibility(View.GONE);
            llVideoswitchsetting.setVisibility(View.GONE);
            llVideopricesetting.setVisibility(View.GONE);
        }
        // tvTitle is shown only if chat charge or the call switches were shown during this or an
        // earlier bind.
        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        //广告位信息处理
        if (model.carouselInfo != null && model.carouselInfo.content != null && model.carouselInfo.content.size() > 0) {
            // The banner is shown only with at least one entry and a positive height; an empty or
            // missing carousel hides it and keeps the previous carouselContents for the click
            // listener.
            carouselContents = model.carouselInfo.content;
            if (model.carouselInfo.height > 0) {
                // The server height is in dp and is converted to pixels for this device; for
                // example, a height of 100 becomes 100 times the screen density in pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(MiChatApplication.getInstance(), model.carouselInfo.height));
                adbanner.setLayoutParams(layoutParams);
                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(carouselContents, new HolderCreator() {
                    @Override
                    public ViewHolder createViewHolder() {
                        return new CarouselViewHolder();
                    }
                });
                // Autoplay, with a 3000 ms delay per page, starts only when there are two or more
                // pages; a single page stays still.
                if (carouselContents.size() > 1) {
                    if (adbanner != null) {
                        adbanner.setDelayedTime(3000);
                        adbanner.start();
                    }
                }
            } else {
                adbanner.setVisibility(View.GONE);
            }
        } else {
            adbanner.setVisibility(View.GONE);
        }

        //菜单列表的处理
        if (model.anchorMenuBeanList != null && model.anchorMenuBeanList.size() > 0) {
            // An empty or missing list hides the RecyclerView but leaves menuList and the adapter
            // holding the old items.
            rlvMenulist.setVisibility(View.VISIBLE);
            // Both the field and the adapter get the same new list, which keeps the click
            // listener's positions in line with what is drawn.
            menuList = model.anchorMenuBeanList;
            menuAdapter.replaceItems(menuList);
        } else {
            rlvMenulist.setVisibility(View.GONE);
        }


    }

    @Override
    public void initData() {
        // Set before the request and cleared in both callbacks, so onResume and the reload button
        // skip a second request while this one is pending.
        loading = true;
        //获取信息
        anchorService.getAnchorSetting("", new HttpCallback2<AnchorSettingModel>() {
            @Override
            public void onSuccess(AnchorSettingModel body) {
                loading = false;
                // A successful call with a null body is treated like a failure: the content is
                // hidden and the error panel with the reload button is shown.
                if (body != null) {
                    settingModel = body;
                    bindModel(settingModel);
                    osvContent.setVisibility(View.VISIBLE);
                    rlErrorcontent.setVisibility(View.GONE);
                } else {
                    osvContent.setVisibility(View.GONE);
                    rlErrorcontent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                loading = false;
                // An error code of -1 shows a network hint; otherwise the server msg is shown.
                // Either way the content is hidden in favour of the error panel.
                if (error == -1) {
                    ToastUtil2.show("上传失败，请检查网络后重试");
                } else {
                    ToastUtil2.show(msg);
                }
                osvContent.setVisibility(View.GONE);
                rlErrorcontent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Styles the title bar, then sets up the menu RecyclerView and its adapter before
     * bindListeners, which depends on that adapter.
     */
    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("实名认证", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
        // Vertical scrolling is turned off so the menu list does not scroll by itself inside the
        // outer osvContent scroll view.
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter starts with the empty menuList; bindModel later hands it the server list
        // through replaceItems.
        menuAdapter = new AnchorMenuAdapter(menuList, this);
        rlvMenulist.setAdapter(menuAdapter);
        rlvMenulist.setLayoutManager(linearLayoutManagerWrapper);
        // The divider uses set_divider_color, a 0.5dp size and two 12dp values, each converted to
        // pixels with this activity's density; setDrawHeaderFooter(false) follows.
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.set_divider_color), DensityUtil.dp2px(this, 0.5f), DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12));
        dividerDecoration.setDrawHeaderFooter(false);
        rlvMenulist.addItemDecoration(dividerDecoration);
        bindListeners();
    }

    /**
     * Inner, non-static class that the banner asks for each page. Each instance creates one
     * ImageView and reuses it for every bind call.
     */
    public class CarouselViewHolder implements ViewHolder<CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bind(Context context, int position, CarouselContent data) {
            // An entry with an empty carouselImg leaves imageView as it is; otherwise the image is
            // stretched with FIT_XY to fill the banner height set in bindModel.
            if (!StringUtils.isEmpty(data.carouselImg)){
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideImageLoader.displayImage(context, data.carouselImg, imageView);
            }
        }
    }

    /**
     * 聊天或通话开关监听
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Turns a switch change into updateSwitch type codes: chat charge sends "2", audio "0" and
        // video "1", each with "1" when checked and "0" when unchecked. Any other view id does
        // nothing.
        switch (compoundButton.getId()) {
            case R.id.sb_charswitch:
                //聊天收费
                if (isChecked) {
                    updateSwitch("2", "1");
                } else {
                    updateSwitch("2", "0");
                }
                break;
            case R.id.sb_audioswitch:
                //语音收费
                if (isChecked) {
                    updateSwitch("0", "1");
                } else {
                    updateSwitch("0", "0");
                }
                break;
            case R.id.sb_videoswitch:
                //视频收费
                if (isChecked) {
                    updateSwitch("1", "1");
                } else {
                    updateSwitch("1", "0");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅事件源
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventBus receives HeadPhotoEvent
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it EventBus would keep a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(HeadPhotoEvent MessageEvent) {
        // On API 18 and above, an event that arrives while the activity is finishing or destroyed
        // is dropped before Glide is asked to load into it; older versions go straight to loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isFinishing() || this.isDestroyed())) {
            return;
        }
        String head = MessageEvent.headPhoto;
        loadUserHead(head);
    }

    /**
     * Both the header and the verify button open the anchor verification page. Each price row
     * either opens the price editor or, if blocked, shows a dialog, and the reload button reruns
     * initData.
     */
    @OnClick({R.id.ll_titleuserinfo, R.id.ll_audiopricesetting, R.id.ll_videopricesetting, R.id.rb_reloading, R.id.btn_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_titleuserinfo:
                //基本信息
                ActivityLauncher.openAnchorVerify(this);
                break;
            case R.id.ll_audiopricesetting:
                // When can_set_price is "1" and set_price_link is non-empty, price editing is
                // blocked and a dialog offers to route to set_price_link; in every other case,
                // including the empty default model, the sound price editor opens.
                if (!StringUtils.isEmpty(settingModel.can_set_price) && settingModel.can_set_price.equals("1") && !StringUtils.isEmpty(settingModel.set_price_link)) {
                    //弹窗去认证
                    final ConfirmDialog dialog = new ConfirmDialog(this).builder();
                    dialog.setPositiveButton("去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeRouter.handleUri(settingModel.set_price_link, AnchorSettingActivity.this);
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    // The dialog cannot be dismissed with back or an outside tap, so only its two
                    // buttons close it.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ActivityLauncher.openSetUserPrice(this, "sound");
                }
                break;
            case R.id.ll_videopricesetting:
                if (!StringUtils.isEmpty(settingModel.can_set_price) && settingModel.can_set_price.equals("1") && !StringUtils.isEmpty(settingModel.set_price_link)) {
                    //弹窗去认证
                    final ConfirmDialog dialog = new ConfirmDialog(this).builder();
                    dialog.setPositiveButton("去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeRouter.handleUri(settingModel.set_price_link, AnchorSettingActivity.this);
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // Same rule as the voice row, except that the price editor opens with "video".
                    ActivityLauncher.openSetUserPrice(this, "video");
                }
                break;
            case R.id.rb_reloading:
                // Ignores taps while a load is pending, so repeated taps on the reload button
                // start only one request.
                if (!loading) {
                    initData();
                }
                break;
            case R.id.btn_verify:
                ActivityLauncher.openAnchorVerify(this);
                break;
        }
    }


    /**
     * Reloads every time the page returns to the foreground unless a load is pending, so values
     * changed on pages opened from here are fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loading) {
            initData();
        }
    }
}

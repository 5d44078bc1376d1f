/*
 * Runs the screen where a user sets up video matching and starts it. On load it fetches the match
 * config, keeps it in matchConfigInfo and callVersion, and passes the heartbeat settings to
 * PlayerManager. It then fills the two instruction texts and shows the talent video cover with its
 * review state. Tapping the invite card runs checkAndJoinVideo, which checks the microphone and
 * then the camera permission before joinVideoCall asks the server to join. The permission
 * callbacks resume or stop that chain. EventBus is registered from onCreate to onDestroy so
 * MatchEvent can reload the config and MatchCloseEvent can close the screen.
 */
package com.mm.michat.call.ui.activity;


import unnamed.ToastUtil2;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchConfigInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CallRouter;
import unnamed.ClickThrottle;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.HttpCallback2;
import unnamed.LiveCloseEvent;
import unnamed.MatchApi;
import unnamed.MatchCloseEvent;
import unnamed.MatchEvent;
import unnamed.PermissionChecker;
import unnamed.PlayerManager;
import unnamed.RuleDialog;
import unnamed.SchemeRouter;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ActivityLauncher;
import unnamed.ZegoPublisher;

public class LadyMatchCallVideoConfigActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public AppCompatImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.iv_toprules)
    public AppCompatImageView ivToprules;
    @BindView(R.id.invitecalluser)
    public androidx.cardview.widget.CardView inviteCallUser;
    @BindView(R.id.tv_benefitsinstructions)
    public AlxUrlTextView tvBenefitsinstructions;
    @BindView(R.id.tv_playinstructions)
    public AlxUrlTextView tvPlayinstructions;
    @BindView(R.id.rb_callvideo)
    public RoundButton rbCallvideo;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.rb_callvideostatus)
    public RoundButton rbCallvideostatus;
    @BindView(R.id.img_invitecallcover)
    public ImageView imgInvitecallcover;
    @BindView(R.id.iv_playinvitecallvideo)
    public ImageView ivPlayinvitecallvideo;
    @BindView(R.id.tv_switchinvite)
    public TextView tvSwitchinvite;
    @BindView(R.id.ll_addinviteview)
    public RelativeLayout llAddinviteview;
    public String tag = LadyMatchCallVideoConfigActivity.class.getSimpleName();

    /**
     * Null until the first successful config fetch; the rules and play-video click handlers check
     * for null before reading its URLs.
     */
    public MatchConfigInfo matchConfigInfo;

    /**
     * Starts as "ilive" and is overwritten with the server's callVersion each time
     * applyMatchConfig runs.
     */
    public String callVersion = "ilive";


    /**
     * Fallback texts, used by applyMatchConfig only when the server's ruleExplain or earningsHint
     * is empty.
     */
    public String videoTip = "需要设置呼叫视频，视频需为本人，内容有趣、有料、用户接通的的概率越高,点击查看才艺视频案例>";
    public String earningsTip = "主动邀请用户给你呼叫你通话视频，每通收益6元宝/分钟；邀请用户呼叫的通话时间不足1分钟，主播主动挂断，没有通话收益；用户主动挂断，主播获得通话收益";

    /**
     * Guards run in order: a nonzero MiChatApplication.callState blocks first, then an active
     * ZegoPublisher push, then AppUtils.shouldBlock for "makevideo". Only then are permissions
     * checked. For example, with the microphone granted but the camera missing, camera code 1002
     * is requested, and onPermissionsGranted(1002) later calls joinVideoCall.
     */
    public void checkAndJoinVideo() {
        if (MiChatApplication.callState != 0) {
            ToastUtil.show2(this, "视频或者语音通话中，请在通话结束后开启视频配对功能");
            AppLogger.error("语音 或者 视频通话中  不能抢摄像头    ");
        } else if (ZegoPublisher.isPushing) {     //视频聊坐中
            ToastUtil.show2(this, "视频聊坐等中，请先结束视频聊坐等后开启视频配对功能");
            AppLogger.error("视频聊坐等中");
        } else {
            // Returns without any toast of its own; it is checked after the busy guards, so the
            // in-call messages take precedence.
            if (AppUtils.shouldBlock(this, "makevideo")) return;
            // The microphone is checked before the camera, so with both missing only code 1001 is
            // requested at first; onPermissionsGranted then chains on to the camera request.
            if (PermissionChecker.hasPermissions(this, MichatBaseActivity.audioPerms)) {
                AppLogger.debug("PERMISSIONTEST", "有语音权限");
                if (PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
                    AppLogger.debug("PERMISSIONTEST", "有视频权限");
                    joinVideoCall();
                } else {
                    AppLogger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                    PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1002, MichatBaseActivity.cameraPerms);
                }
            } else {
                AppLogger.debug("PERMISSIONTEST", "没有语音权限，去申请");
                PermissionChecker.requestPermissions(this, "视频通话需要麦克风权限", 1001, MichatBaseActivity.audioPerms);
            }
        }
    }

    /**
     * Sends "join" to the server; both outcomes arrive asynchronously in the callback.
     */
    public void joinVideoCall() {
        new MatchApi().joinMatch("join", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String message) {
                // The reply can arrive after the user has left; the guard stops a finishing or
                // destroyed activity from opening the match screen.
                if (!isFinishing() && !isDestroyed()) {
                    PlayerManager.getInstance().clear();
                    // The last match is forgotten and matching is marked active before the match
                    // screen opens, so it starts from a clean state.
                    PlayerManager.getInstance().setMatchActive(true);
                    CallRouter.startMatchReady(LadyMatchCallVideoConfigActivity.this, false);
                    // Closes this config screen once the match-ready screen has been started.
                    finish();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Codes -805 and -807 end silently. Code 502 treats msg as a URI to route rather
                // than text to show. Code -1 shows a fixed network-failure toast, and any other
                // code shows the server's msg.
                if (errorCode != -805 && errorCode != -807) {
                    if (errorCode == 502) {
                        if (msg != null) {
                            // Routes with the application context, not this activity, and skips
                            // routing when msg is null.
                            SchemeRouter.handleUri(msg, MiChatApplication.getInstance());
                        }
                        return;
                    }
                    if (errorCode == -1) {
                        ToastUtil2.show("网络连接失败，请重试");
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            }
        });
    }

    public void showVideoPermission() {
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("摄像头启动失败");
            confirmDialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=camera", LadyMatchCallVideoConfigActivity.this);
                    UserSession.getInstance().getUserSex().equals("2");
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    UserSession.getInstance().getUserSex().equals("2");
                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            AppLogger.warn(e.getMessage());
        }
    }

    /**
     * Same non-cancellable settings prompt as showVideoPermission, but for the microphone
     * ("type=sound"), and it posts no LiveCloseEvent.
     */
    public void showAudioPermissionDialog() {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(this).builder();
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("麦克风权限获取失败");
            confirmDialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            confirmDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=sound", LadyMatchCallVideoConfigActivity.this);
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
            AppLogger.warn(e.getMessage());
        }
    }

    /**
     * Non-cancellable dialog showing replenish as its message and payMent as the positive label.
     * The positive button routes url through SchemeRouter and then dismisses the dialog.
     */
    public void showConfirmDialog(String replenish, String payMent, final String url) {
        final ConfirmDialog goldDialog = new ConfirmDialog(this).builder();
        goldDialog.setMessage(replenish);
        goldDialog.setPositiveButton(payMent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeRouter.handleUri(url, LadyMatchCallVideoConfigActivity.this);
                goldDialog.dismiss();
            }
        });
        goldDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goldDialog.dismiss();
            }
        });
        goldDialog.setCancelable(false);
        goldDialog.show();
    }

    /**
     * Opens the rules page at detailUrl in a RuleDialog titled with the rules heading.
     */
    public void showRules(String detailUrl) {
        RuleDialog ruleDialog = new RuleDialog(LadyMatchCallVideoConfigActivity.this, "规则说明", detailUrl, false);
        ruleDialog.show();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lady_matchcallvideo_config;
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Top padding equal to the status bar height keeps the header below the status bar in
        // immersive mode.
        ivStatusbg.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void initData() {
        MatchApi matchApi = new MatchApi();
        // A null config in onSuccess is ignored, leaving whatever an earlier load had applied.
        matchApi.getMatchConfig("1", new HttpCallback2<MatchConfigInfo>() {
            @Override
            public void onSuccess(MatchConfigInfo configInfo) {
                if (null != configInfo) {
                    applyMatchConfig(configInfo);

                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (errorCode == -1) {
                    ToastUtil2.show("获取配置失败，请检查网络重试");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Everything runs inside one try block. An exception partway through leaves the earlier steps
     * applied (config, heartbeat settings, texts) and the later view changes undone, and it is
     * only printed.
     */
    public void applyMatchConfig(MatchConfigInfo configMatchTipInfo) {
        try {
            matchConfigInfo = configMatchTipInfo;
            callVersion = configMatchTipInfo.callVersion;
            // The heartbeat interval and the allowed count of missed heartbeats come from this
            // config, so they change on every reload.
            PlayerManager.getInstance().setHeartIntervalSeconds(matchConfigInfo.heartTime);
            PlayerManager.setMaxMissedHeartbeats(matchConfigInfo.heart_error_count);
            if (!StringUtils.isEmpty(configMatchTipInfo.earningsHint)) {
                tvBenefitsinstructions.setText(configMatchTipInfo.earningsHint);
            } else {
                tvBenefitsinstructions.setText(earningsTip);
            }
            if (!StringUtils.isEmpty(configMatchTipInfo.ruleExplain)) {
                // The span color is set only for server-supplied rule text; the fallback videoTip
                // keeps the view's default span color.
                tvPlayinstructions.setSpanColor("#F9E611");
                tvPlayinstructions.setText(configMatchTipInfo.ruleExplain);
            } else {
                tvPlayinstructions.setText(videoTip);
            }
            //有才艺视频封面时展示封面、播放按钮及审核状态
            if (!StringUtils.isEmpty(configMatchTipInfo.talentImageUrl)) {
                Glide.with(this).load(configMatchTipInfo.talentImageUrl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.bg_addphoto)
                        .priority(Priority.HIGH)
                        .into(imgInvitecallcover);
                imgInvitecallcover.setVisibility(View.VISIBLE);
                tvSwitchinvite.setVisibility(View.VISIBLE);
                ivPlayinvitecallvideo.setVisibility(View.VISIBLE);
                int talentVideoStatus = configMatchTipInfo.talentVideoStatus;   //视频状态/0：审核中 2：未通过
                // Status 0 shows "under review" and status 2 shows "rejected", and both hide
                // rbCallvideo. Any other value, for example 1, hides the status badge and shows
                // rbCallvideo.
                if (talentVideoStatus == 0) {
                    rbCallvideostatus.setVisibility(View.VISIBLE);
                    rbCallvideostatus.setText("审核中");
                    rbCallvideo.setVisibility(View.GONE);

                } else if (talentVideoStatus == 2) {
                    rbCallvideostatus.setVisibility(View.VISIBLE);
                    rbCallvideostatus.setText("审核未通过");
                    rbCallvideo.setVisibility(View.GONE);
                } else {
                    rbCallvideostatus.setVisibility(View.GONE);
                    rbCallvideo.setVisibility(View.VISIBLE);
                }
            } else {
                // With no cover URL, all five cover-related views are hidden, including both
                // status buttons.
                imgInvitecallcover.setVisibility(View.GONE);
                tvSwitchinvite.setVisibility(View.GONE);
                ivPlayinvitecallvideo.setVisibility(View.GONE);
                rbCallvideo.setVisibility(View.GONE);
                rbCallvideostatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_topback, R.id.invitecalluser, R.id.iv_toprules,R.id.ll_addinviteview,R.id.iv_playinvitecallvideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.invitecalluser:       //我要配对视频
                checkAndJoinVideo();
                break;
            case R.id.iv_toprules:
                // Only the rules button is throttled against fast repeat taps.
                if (!ClickThrottle.isFastClick(view.getId())) {
                    if (matchConfigInfo != null && !StringUtils.isEmpty(matchConfigInfo.ruleExplainUrl)) {
                        showRules(matchConfigInfo.ruleExplainUrl);
                    } else {
                        // With no rules URL the button hides itself, so it cannot be tapped again
                        // until the activity is recreated.
                        ivToprules.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_addinviteview:
                ActivityLauncher.openMyShortVideo(LadyMatchCallVideoConfigActivity.this,"invitecall");
                break;
            case R.id.iv_playinvitecallvideo:       //视频的观看
                if (matchConfigInfo != null && !StringUtils.isEmpty(matchConfigInfo.talentVideoUrl)) {
                    ActivityLauncher.openVideoPlayer(LadyMatchCallVideoConfigActivity.this,matchConfigInfo.talentVideoUrl,matchConfigInfo.talentImageUrl);
                } else {
                    // With no video URL the play button hides itself instead of opening the
                    // player.
                    ivPlayinvitecallvideo.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MatchEvent event) {
        // isDestroyed is only consulted on SDK 18 and above; on older devices the event is always
        // handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        // A MatchEvent reloads the config from the server, which refreshes the texts, cover and
        // status views.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MatchCloseEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        // The screen closes only when the event asks for it; other MatchCloseEvents are ignored.
        if (event.shouldClose()) {
            finish();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Code 1001 is the microphone request and 1002 the camera request, matching the codes sent
        // from checkAndJoinVideo.
        if (requestCode == 1001) {  //audioPerms
            showAudioPermissionDialog();
        } else if (requestCode == 1002) {   //cameraPerms
            showVideoPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        AppLogger.debug("PERMISSIONTEST", "requestCode" + requestCode);
        if (requestCode == 1001) {
            //audioPerms
            if (PermissionChecker.hasPermissions(this, MichatBaseActivity.cameraPerms)) {
                joinVideoCall();
            } else {
                PermissionChecker.requestPermissions(this, "视频通话需要摄像头权限", 1002, MichatBaseActivity.cameraPerms);
            }
        } else if (requestCode == 1002) {
            // The camera grant comes last in the chain, because the microphone was already granted
            // before 1002 was requested.
            joinVideoCall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so both @Subscribe handlers
        // receive events only while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

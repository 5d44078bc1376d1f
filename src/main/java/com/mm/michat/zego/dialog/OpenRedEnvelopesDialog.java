/*
 * Shows a live-room red envelope in a centred, full-width dialog and lets the user grab it.
 * onCreate reads the room, envelope and follow state from the arguments, and bindData copies them
 * into robRequest. The open button is gated by a countdown that is either still running or already
 * done. A tap from a follower starts an endless flip, and the first repeat sends one grab request.
 * The reply drives the reveal animations and posts a "gone_envelopes" bus event. isFlipping and
 * isRequestSent are shared between the click, animation and network callbacks; they allow one
 * request per flip and are cleared again on failure or reveal.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.RobEnvelopesEntity;
import com.mm.michat.zego.widgets.FlipAnimation;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.CountdownTimerHelper;
import unnamed.HttpCallback2;
import unnamed.LiveRoomApi;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.AnimationUtil;
import unnamed.ToastUtil2;
import org.greenrobot.eventbus.EventBus;

/**
 * 开启红包dialog
 */

public class OpenRedEnvelopesDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.rl_red_top)
    public RelativeLayout rl_red_top;
    @BindView(R.id.rl_open)
    public RelativeLayout rl_open;
    @BindView(R.id.iv_open_text)
    public ImageView iv_open_text;
    @BindView(R.id.tv_count_down)
    public TextView tv_count_down;
    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    @BindView(R.id.stv_bottom_tips)
    public TextView stv_bottom_tips;
    @BindView(R.id.civ_rob_head)
    public ImageView civ_rob_head;
    @BindView(R.id.cir_mammon_head)
    public ImageView cir_mammon_head;
    @BindView(R.id.tv_mammon_name)
    public TextView tv_mammon_name;
    @BindView(R.id.tv_rob_money)
    public TextView tv_rob_money;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_close_none)
    public ImageView iv_close_none;
    @BindView(R.id.tv_none)
    public TextView tv_none;
    @BindView(R.id.ll_obtain_detail)
    public LinearLayout ll_obtain_detail;
    /**
     * Obtained in updateCountDown with the current remaining time and bound to the countdown text
     * and open label; it is unbound in onDestroyView.
     */
    private CountdownTimerHelper countDown;

    /**
     * Shown in the bottom tips only after the avatar fade-in ends, and onClick compares against it
     * to decide whether the tap opens the claim record.
     */
    private final String recordLabel = "查看领取记录";
    private String roomId;
    private String envelopesId;
    private RedEnvelopesEntity.DataBean.HongbaoBean envelopeInfo;
    /**
     * Set when the flip starts; it makes startFlip ignore taps while a flip is already running.
     */
    private boolean isFlipping = false;
    private boolean isRequestSent = false;//确保每次开启时只会有一次向服务端请求
    private RobEnvelopesEntity robRequest;
    /**
     * Set only by updateCountDown, when the remaining time is already zero or less as the view is
     * built.
     */
    private boolean isCountDownFinished = false;
    private boolean isAttention;//当前用户是否关注该主播

    /**
     * Built once in onCreate and reused for every amount text that is rendered.
     */
    private AbsoluteSizeSpan sizeSpan;
    private ForegroundColorSpan colorSpan;
    /**
     * Created once and reused, with a fresh listener attached on each run.
     */
    private Animation topSlideAnimation;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_envelopes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveRoomUtils.resetLastClickTime();

        robRequest = new RobEnvelopesEntity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("room_id");
            // Stays null when the argument is absent, and bindData then leaves the sender fields
            // and request ids unset.
            envelopeInfo = arguments.getParcelable("envelopes_info");
            isAttention = arguments.getBoolean("is_attention");
        }
        // The true flag makes 26 a dp size; it is applied to the amount digits only.
        sizeSpan = new AbsoluteSizeSpan(26, true);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#FF2A3C"));

        topSlideAnimation = AnimationUtil.createVerticalSlide(1000, 0, -1);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content view exists, so it comes before super inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, height sized to the content, centred vertically and horizontally.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        //解除CountdownTimerHelper与控件的绑定
        if (countDown != null) {
            // Nulls are passed so the helper stops updating views that are being destroyed.
            countDown.bindViews(null, null);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
        // A zero remainder means no countdown is pending, so the open button is shown ready
        // straight away.
        if (CountdownTimerHelper.remainingTime != 0){
            updateCountDown();
        }else{
            //定时任务停止后，直接显示开拆，可点击
            tv_count_down.setVisibility(View.GONE);
            rl_open.setVisibility(View.VISIBLE);
            iv_open_text.setVisibility(View.VISIBLE);
        }

        iv_close.setOnClickListener(this);
        iv_close_none.setOnClickListener(this);
        rl_open.setOnClickListener(this);
        stv_bottom_tips.setOnClickListener(this);
        // For this host type the tips start blank, so a tap on them does nothing until the reveal
        // sets the record label.
        if (super.activity instanceof BaseLiveActivityK1) {
            stv_bottom_tips.setText("");
        }
    }

    /**
     * Example for the three branches: 65000 ms shows "01:05" and "开抢" on two lines at 14sp;
     * exactly 11000 ms is not above the threshold, so it shows "11" at 18sp; 9500 ms shows "9";
     * zero or less marks the countdown finished and shows the open label.
     */
    private void updateCountDown() {
        long remaining = CountdownTimerHelper.getRemaining();
        // 如果倒计时时间大于 11 秒，显示分钟和秒
        if (remaining > 10 * 1000 + 1000) {
            tv_count_down.setText(formatCountDown(remaining));
            tv_count_down.setTextSize(14);
        } else if (remaining > 0) {
            // 显示剩余秒数
            tv_count_down.setText(remaining / 1000 + "");
            tv_count_down.setTextSize(18);
        } else {
            // 倒计时完成，启用按钮并显示 "开抢"
            isCountDownFinished = true;
            iv_open_text.setVisibility(View.VISIBLE);
        }
        countDown = CountdownTimerHelper.getInstance(CountdownTimerHelper.getRemaining());
        if (countDown != null) {
            countDown.bindViews(tv_count_down, iv_open_text);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click, close buttons included, is dropped when this gate refuses.
        if (!LiveRoomUtils.canShowLiveDialog()) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.rl_open:
                // The visibility of the open label doubles as the ready signal, because the
                // countdown helper is bound to that view.
                if (!isCountDownFinished && iv_open_text.getVisibility() == View.GONE) {
                    LiveRoomUtils.resetLastClickTime();
                    ToastUtil2.show("红包开启时间未到");
                    return;
                }
                if (isAttention) {//判断当前用户是否关注当前主播
                    startFlip();
                } else {
                    LiveRoomUtils.resetLastClickTime();
                    ToastUtil2.show("关注主播才能抢红包哦");
                }
                break;
            case R.id.stv_bottom_tips:
                // Before the reveal finishes, the text differs from the label and the tap is
                // ignored.
                if (recordLabel.equals(stv_bottom_tips.getText().toString())) {
                    EventBus.getDefault().post(new BusEvent("check_envelopes_detail", envelopesId));
                }
                break;
            case R.id.iv_close:
            case R.id.iv_close_none:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The request is sent from the first repeat, not from the start, so at least one full flip
     * plays before the network call. isRequestSent keeps the later repeats from sending again. The
     * infinite flip runs until a failure clears it, or until the fade-out replaces it on reveal.
     */
    private void startFlip() {
        if (isFlipping) return;
        showLoading();
        FlipAnimation rotation = new FlipAnimation();
        rotation.setRepeatCount(Animation.INFINITE);  // 设置重复播放多少次，这里设置为无限播放
        rl_open.startAnimation(rotation);

        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                isFlipping = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (!isRequestSent) {
                    isRequestSent = true;
                    requestRobEnvelope();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                isFlipping = true;
            }
        });
    }

    /**
     * UTC is used so the millisecond count formats as a duration, not a wall-clock time. The
     * minutes field covers 0–59, so 65000 ms gives "01:05".
     */
    private String formatCountDown(long millis) {
        // 格式化红包开抢时间为 "mm:ss\n开抢"
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return timeFormat.format(millis) + "\n" + "开抢";
    }

    // 开拆渐隐动画
    private void fadeOutOpenButton() {
        // 创建淡出动画效果
        fadeOutAnimation.setDuration(300);  // 动画持续时间 300 毫秒
        // Holds the transparent frame until the end handler hides the view.
        fadeOutAnimation.setFillAfter(true);  // 动画结束后保持状态
        rl_open.startAnimation(fadeOutAnimation);

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后隐藏按钮
                rl_open.setEnabled(false);//控件禁用，确保后续不能再操作
                // The animation is cleared first so the fill-after state does not linger on the
                // view once it is gone.
                rl_open.clearAnimation();
                rl_open.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * robRequest is filled here once, and every later grab request reuses that object.
     */
    private void bindData() {//填充发红包人的信息和当前用户的头像
        if (envelopeInfo != null) {
            envelopesId = envelopeInfo.getHongbaoid();
            robRequest.setRoom_id(roomId);
            robRequest.setEnvelopes_id(envelopesId);
            robRequest.setUser_id(UserSession.getInstance().getUserid());

            LiveRoomUtils.loadImageFromCacheOrNet(envelopeInfo.getHeadpho(), cir_mammon_head);
            tv_mammon_name.setText(envelopeInfo.getNickname() + "的红包");
        }
        // The user's own avatar loads even without envelope info, and the user's sex is passed
        // with it.
        LiveRoomUtils.loadImageWithPlaceholderKey(UserSession.getInstance().getSelfHeadpho(), civ_rob_head, UserSession.getInstance().getUserSex());
    }

    /**
     * The reply is sorted by errno. Zero is a successful grab, -3 means the envelope is empty, and
     * -2 means it was already claimed; any other value counts as a generic failure. Zero and -3
     * play the reveal, while failures stop the flip and re-arm the flags.
     */
    private void requestRobEnvelope() {
        LiveRoomApi.getInstance().requestRobEnvelopes(robRequest, new HttpCallback2<RobEnvelopesEntity>() {
            @Override
            public void onSuccess(RobEnvelopesEntity robEnvelopesEntity) {
                if (robEnvelopesEntity == null) {
                    hideLoading();
                    return;
                }
                int errno = robEnvelopesEntity.getErrno();
                if (errno == 0) {
                    BusEvent event = new BusEvent("gone_envelopes");
                    ll_obtain_detail.setVisibility(View.VISIBLE);
                    RobEnvelopesEntity.DataBean data = robEnvelopesEntity.getData();
                    if (data != null) {
                        // Example: a price of 88 gives "88 聊币", and the two digits get the 26dp
                        // red spans while the unit keeps the default style.
                        String robMoneyStr = data.getPrice() + "";
                        if (!TextUtils.isEmpty(robMoneyStr)) {
                            String content = robMoneyStr + " 聊币";
                            SpannableString spannableString = new SpannableString(content);
                            spannableString.setSpan(sizeSpan, 0, robMoneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(colorSpan, 0, robMoneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_rob_money.setText(spannableString);
                            event.setData(robMoneyStr);//传递已领取金额
                        }else {
                            tv_rob_money.setText("");
                        }
                    }
                    // Every reply path hides the loading indicator, including this success path.
                    hideLoading();
                    runTopSlide();
                    // Posted after the reveal starts; the event carries the amount string only
                    // when data was present.
                    EventBus.getDefault().post(event);
                } else if (errno == -3) {//红包已领完
                    // The claim-detail block is swapped for the empty notice, and bringToFront
                    // raises that notice's close button above sibling views.
                    ll_obtain_detail.setVisibility(View.GONE);
                    tv_none.setVisibility(View.VISIBLE);
                    iv_close_none.setVisibility(View.VISIBLE);
                    iv_close_none.bringToFront();
                    hideLoading();
                    runTopSlide();
                    EventBus.getDefault().post(new BusEvent("gone_envelopes"));
                } else {
                    hideLoading();
                    // Clearing the flip and both flags lets the next tap start a new flip and send
                    // a new request.
                    rl_open.clearAnimation();
                    isFlipping = false;
                    isRequestSent = false;//抢红包失败，终止动画，使下次再执行抢红包动画时能正常向服务端请求
                    ToastUtil2.show(robEnvelopesEntity.getContent());
                    if (errno == -2) {//已领取过该红包
                        // An already-claimed envelope gets the same removal notice as a successful
                        // grab.
                        EventBus.getDefault().post(new BusEvent("gone_envelopes"));
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Stopping the flip and clearing the flags lets another tap on the button send a
                // new request.
                hideLoading();
                rl_open.clearAnimation();
                isFlipping = false;
                isRequestSent = false;
            }
        });
    }

    //红包掀开动画
    private void runTopSlide() {
        topSlideAnimation.setFillAfter(true);  // 动画结束后保持状态
        rl_red_top.startAnimation(topSlideAnimation);
        // The listener starts the avatar fade-in and the open-button fade-out together with the
        // cover slide.
        topSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                runRobHeadFadeIn();
                fadeOutOpenButton();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // 抢红包人头像渐显动画
    private void runRobHeadFadeIn() {
        // Both flags are cleared here because the flip is replaced by the fade-out rather than
        // ending through a failure path.
        isFlipping = false;
        isRequestSent = false;//设置为false,使再次重复开启时也能正常执行动画更新
        fadeInAnimation.setDuration(300);  // 动画持续时间 300 毫秒
        fadeInAnimation.setFillAfter(true);  // 动画结束后保持状态
        civ_rob_head.startAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                civ_rob_head.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only now does the tips text match recordLabel, so a tap opens the claim record
                // from this point on.
                stv_bottom_tips.setText(recordLabel);
                iv_arrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}

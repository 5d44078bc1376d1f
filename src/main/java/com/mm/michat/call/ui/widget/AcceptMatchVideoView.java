/*
 * Shows an incoming match request before a video call connects: the caller's avatar scales and
 * fades in, the name, memo and an earnings hint are filled in, and a one-second countdown on the
 * main thread relabels the cancel button until it runs out. bindCallInfo is the entry point: it
 * restarts the countdown, fills the fields and calls setLadyCallStatuse(true), which shows the
 * layouts and starts the avatar animation. The timeout and the cancel button both report
 * RejectMatching to the CallControlListener. The accept button reports AcceptMatching and stops
 * the countdown. A separate list of hint lines can be run in the marquee with startMarquee and
 * hidden with stopMarquee.
 */
package com.mm.michat.call.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

import java.util.Arrays;
import java.util.List;

import unnamed.CallControlListener;
import unnamed.MarqueeFactory;
import unnamed.TextMarqueeFactory;
import unnamed.StringUtils;

/**
 * 描述：匹配视频模式主页面，接通前的头像缩放视频模式
 */
public class AcceptMatchVideoView extends ConstraintLayout implements View.OnClickListener {

    //加入约聊布局
    public ConstraintLayout speedDatingLayout;
    public LinearLayout datingSuccessLayout;
    public AppCompatTextView cancelCallText;
    public AppCompatTextView acceptCallText;
    public LinearLayout batingCallLayout;
    public AlxUrlTextView earningsHintTop;//顶部信息
    public CircleImageView headImage;//APP主播头像
    public AppCompatTextView nicknameText;
    public AppCompatTextView memoText;
    public RelativeLayout promptLayout;
    public SimpleMarqueeView marqueeView;
    private CallControlListener controlListener;
    /**
     * Seconds left, lowered by countdownRunnable; bindCallInfo resets it to 12, so this starting
     * value of 10 only holds until the first bind.
     */
    private long countdown = 10;
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread and may change views
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tick lowers countdown and, while it is still 0 or more, shows it on the cancel button
     * and reposts itself one second later. After a bind to 12 the button reads 11, 10 and so on
     * down to 0; the thirteenth tick takes it to -1, reports RejectMatching if a listener is set,
     * and stops posting.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown < 0) {
                if (controlListener != null) {
                    controlListener.onOperation(OperationType.RejectMatching);
                }
                handler.removeCallbacks(countdownRunnable);
            } else {
                cancelCallText.setText("取消接听（" + countdown + ")");
                handler.postDelayed(this, 1000);
            }
        }
    };
    public AcceptMatchVideoView(Context context) {
        super(context);
        initView();
    }

    /**
     * Told through onEndAnimation when the avatar animation set finishes; while null, nobody is
     * told.
     */
    public MatchingVideoModeView.AnimalEndListener onAnimalEndListener;

    public AcceptMatchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AcceptMatchVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.acceptmatchvideoview, this);
        //加入约聊布局
        speedDatingLayout = findViewById(R.id.layout_speeddating);
        batingCallLayout = findViewById(R.id.layout_batingcall);
        cancelCallText = findViewById(R.id.tv_cancelbatingcall);
        acceptCallText = findViewById(R.id.tv_acceptbatingcall);
        datingSuccessLayout = findViewById(R.id.layout_datingsuccess);
        earningsHintTop = findViewById(R.id.tv_earningshinttop);
        headImage = findViewById(R.id.iv_headimage);//主播头像
        nicknameText = findViewById(R.id.tv_nickname);
        memoText = findViewById(R.id.tv_memotext);
        promptLayout = findViewById(R.id.laout_prompt);
        marqueeView = (SimpleMarqueeView) findViewById(R.id.smv_prompt);
        cancelCallText.setOnClickListener(this);
        acceptCallText.setOnClickListener(this);
    }


    /**
     * 显示招呼
     */
    public String[] matchHintArray=new String[]{"快来锁定身边缘分，遇见有趣的人","聊天真诚主动，你的受欢迎程度会更高","与在线用户实时匹配，聊天回复率翻倍","匹配懂你的人，满足你的表达欲"};
    /**
     * Fixed-size list backed by matchHintArray; it is the default text for the marquee until
     * another list is set.
     */
    public List<String> matchHintStrList = Arrays.asList(matchHintArray);

    public List<String> getmMatchHintStrList() {
        return matchHintStrList;
    }

    /**
     * A null or empty list is ignored, so the previous list stays in place.
     */
    public void setmMatchHintStrList(List<String> mMatchHintStrList) {
        if(mMatchHintStrList!=null&&mMatchHintStrList.size()>0)
            this.matchHintStrList = mMatchHintStrList;
    }

    /**
     * Builds but does not start a linear fade on the view's alpha; duration and startDelay are in
     * milliseconds, and the caller must start it or add it to a set.
     */
    public ObjectAnimator createAlphaAnimator(View v, float start, float end, long duration, long startDelay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", start, end);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startDelay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * General form of the fade and slide builders, for any float property the view exposes, such
     * as scaleX.
     */
    public ObjectAnimator createFloatAnimator(View v, String property, float start, float end, long duration, long startDelay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, property, start, end);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startDelay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * Same shape as createAlphaAnimator, but it moves the view along translationX, in pixels.
     */
    public ObjectAnimator createTranslationAnimator(View v, float start, float end, long duration, long startDelay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "translationX", start, end);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startDelay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * Scales the avatar from 0 to full size on both axes over 800 ms while it fades in over 600
     * ms, all starting together. The set ends when its longest child ends, so the end listener
     * fires after about 800 ms.
     */
    public void startAvatarAnimation() {
        AnimatorSet headAnimatorSet = new AnimatorSet();
        ObjectAnimator mgirlHedscale1 = createFloatAnimator(headImage, "scaleX", 0f, 1f, 800, 0);
        ObjectAnimator mgirlHedscale2 = createFloatAnimator(headImage, "scaleY", 0f, 1f, 800, 0);
        ObjectAnimator malpha1 = createAlphaAnimator(headImage, 0f, 1f, 600, 0);
        headAnimatorSet.play(mgirlHedscale1).with(mgirlHedscale2).with(malpha1);
        headAnimatorSet.start();

        // Added just after start; the set only ends later on this same thread, so the end callback
        // is still delivered.
        headAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);


                if (onAnimalEndListener != null) {
                    onAnimalEndListener.onEndAnimation();
                }

            }
        });
    }

    /**
     * Feeds the current hint list into a new text factory on each call and starts flipping; with a
     * null or empty list the marquee is left as it was.
     */
    public void startMarquee() {
        if(marqueeView!=null){
            if(matchHintStrList!=null&&matchHintStrList.size()>0) {
              MarqueeFactory mf = new TextMarqueeFactory<String>(getContext());
              mf.setData(matchHintStrList);
                marqueeView.setMarqueeFactory(mf);
                marqueeView.startFlipping();
                marqueeView.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Drops the pending tick, so the countdown freezes at its last shown value and no timeout
     * reject is sent.
     */
    public void stopCountdown() {
        if (handler != null)
            handler.removeCallbacks(countdownRunnable);

    }

    /**
     * Stops flipping and removes the marquee from the layout; startMarquee shows it again.
     */
    public void stopMarquee() {
        if(marqueeView!=null){
            marqueeView.stopFlipping();
            marqueeView.setVisibility(GONE);
        }

    }

    public MatchingVideoModeView.AnimalEndListener getOnAnimalEndListener() {
        return onAnimalEndListener;
    }

    public void setOnAnimalEndListener(MatchingVideoModeView.AnimalEndListener onAnimalEndListener) {
        this.onAnimalEndListener = onAnimalEndListener;
    }

    public void setOnControlListener(CallControlListener controlListener) {
        this.controlListener = controlListener;

    }

    /**
     * 动画完成
     */
    public interface AnimalEndListener {
        public void onAnimalEnd();
    }


    /**
     * True shows the success and calling layouts and restarts the avatar animation; false hides
     * both and leaves the animation and the countdown alone.
     */
    public void setLadyCallStatuse(boolean mixHeight) {
        if (mixHeight) {
            datingSuccessLayout.setVisibility(VISIBLE);
            startAvatarAnimation();
            batingCallLayout.setVisibility(VISIBLE);
        } else {
            datingSuccessLayout.setVisibility(GONE);
            batingCallLayout.setVisibility(GONE);
        }
    }

    public void bindCallInfo(SendCallCustomParam param, String earningsHint) {
        countdown = 12;
        // Removing any queued tick first stops repeated binds from running two countdowns at once,
        // which would count down twice per second.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
        if (param != null) {
            // The avatar is fetched without the memory cache but with the downloaded data cached
            // on disk; the default picture is used when the URL is empty or the load fails.
            if (!StringUtils.isEmpty(param.headpho)) {
                Glide.with(this.getContext())
                        .load(param.headpho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .dontAnimate()
                        .error(R.drawable.shanlian_default_man)
                        .priority(Priority.HIGH)
                        .into(headImage);
            } else {
                headImage.setImageResource(R.drawable.shanlian_default_man);
            }

            // Falls back to the user number when there is no nickname; if both are empty the
            // previous text is kept.
            if (!StringUtils.isEmpty(param.nickname)) {

                nicknameText.setText(param.nickname);
            } else if (!StringUtils.isEmpty(param.usernum)) {

                nicknameText.setText(param.usernum);
            }
            // Unlike the name, an empty memo clears the old text, so an earlier caller's memo does
            // not remain.
            if (!StringUtils.isEmpty(param.memoText)) {
                memoText.setText(param.memoText);
            } else {
                memoText.setText("");
            }
        }
        // The hint is rendered as HTML; when it is empty the view becomes INVISIBLE and keeps its
        // space in the layout.
        if (!StringUtils.isEmpty(earningsHint)) {
            earningsHintTop.setVisibility(View.VISIBLE);
            earningsHintTop.setText(Html.fromHtml(earningsHint));
        } else {
            earningsHintTop.setVisibility(INVISIBLE);
        }
        setLadyCallStatuse(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancelbatingcall:
                controlListener.onOperation(OperationType.RejectMatching);
                break;
            // Accepting stops the countdown so the timeout cannot send a reject afterwards.
            case R.id.tv_acceptbatingcall:
                controlListener.onOperation(OperationType.AcceptMatching);
                handler.removeCallbacks(countdownRunnable);
                break;
            default:
                break;
        }
    }
}

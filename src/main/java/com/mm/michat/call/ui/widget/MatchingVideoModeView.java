/*
 * A ConstraintLayout widget that inflates the matching screen and switches its panels between the
 * idle, searching and incoming-call layouts, with radar, marquee and avatar animations. The view
 * itself only changes visibility, text and animations. Each button press becomes an OperationType
 * sent to the CallControlListener set through setOnControlListener. showIncomingCall fills in the
 * caller's avatar, name and memo, then shows the calling panel through setLadyCallStatuse(true).
 * It also starts a one-second main-thread countdown that sends RejectMatching when it runs out,
 * unless accept or reject is clicked first. setMode reads PlayerManager's matching flag to choose
 * between the begin and cancel buttons.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.call.entity.MatchConfigInfo;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TextMarqueeFactory;
import unnamed.HomeHelper;
import unnamed.PlayerManager;
import unnamed.DensityUtil;
import unnamed.CallControlListener;
import unnamed.StringUtils;

/**
 * The view is its own click listener, so the six buttons wired in initViews share one onClick that
 * dispatches on view id.
 */
public class MatchingVideoModeView extends ConstraintLayout implements View.OnClickListener {

    public LinearLayout begAndCancelLayout;
    public RelativeLayout buttonControlLayout;
    public AppCompatTextView acceptCallButton;
    public AppCompatTextView cancelCallButton;
    public LinearLayout callingLayout;
    public AppCompatTextView cancelButton;
    public AppCompatTextView beginButton;
    public AppCompatTextView earningsHintBottomText;
    public AppCompatTextView oppositeNicknameText;
    public CircleImageView oppositeHeadImage;
    public AppCompatTextView selfNicknameText;
    public CircleImageView selfHeadImage;
    public AppCompatImageView matchSuccessLoveIcon;
    public AppCompatImageView matchSuccessTitleView;
    public LinearLayout datingSuccessLayout;
    public RelativeLayout promptLayout;
    public HeadAnimalView headAnimalView;
    public ConstraintLayout radarBgLayout;
    public RadarScanView radarScanView;
    public AppCompatImageView statusBgImage;
    public SimpleMarqueeView promptMarqueeView;
    public ConstraintLayout speedDatingLayout;
    public AppCompatTextView centerTitleText;
    public AlxUrlTextView earningsHintTopView;
    public AppCompatImageView topRulesButton;
    public AppCompatTextView nicknameText;
    public RelativeLayout titleBarLayout;
    public AppCompatImageView topBackButton;
    public CircleImageView headImage;

    public AppCompatTextView memoText;

    /**
     * Receives every button operation and the countdown timeout. onClick calls it without a null
     * check, so it must be set before any wired button can be clicked.
     */
    private CallControlListener controlListener;

    /**
     * Seconds left before an incoming call is rejected automatically.
     */
    private long countdownSeconds = 10;

    /**
     * Bound to the main looper, so the countdown runs on the UI thread and can update
     * cancelCallButton directly.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each tick first decrements, then either rejects (below zero) or relabels the button and
     * reposts itself one second later. Starting from 10 with the first post after 1 s, the label
     * shows 9, 8, ... 0, and the eleventh tick, about 11 s after showIncomingCall, takes the count
     * to -1 and rejects.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds < 0) {
                if (controlListener != null) {
                    controlListener.onOperation(OperationType.RejectMatching);
                }
                // This run has already left the queue, so not reposting is what ends the loop. The
                // remove also drops any other pending copy.
                mainHandler.removeCallbacks(countdownRunnable);
            } else {
                // A fixed label literal followed by the remaining seconds.
                cancelCallButton.setText("\u53d6\u6d88\u63a5\u542c\uff08" + countdownSeconds + ")");
                mainHandler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    public MatchConfigInfo matchConfigInfo;
    /**
     * Default prompt texts shown in the marquee.
     */
    public String[] promptTexts =
            {
                    "\u5feb\u6765\u9501\u5b9a\u8eab\u8fb9\u7f18\u5206\uff0c\u9047\u89c1\u6709\u8da3\u7684\u4eba",
                    "\u804a\u5929\u771f\u8bda\u4e3b\u52a8\uff0c\u4f60\u7684\u53d7\u6b22\u8fce\u7a0b\u5ea6\u4f1a\u66f4\u9ad8",
                    "\u4e0e\u5728\u7ebf\u7528\u6237\u5b9e\u65f6\u5339\u914d\uff0c\u804a\u5929\u56de\u590d\u7387\u7ffb\u500d",
                    "\u5339\u914d\u61c2\u4f60\u7684\u4eba\uff0c\u6ee1\u8db3\u4f60\u7684\u8868\u8fbe\u6b32"
            };
    /**
     * Texts currently used by the prompt marquee.
     */
    public List<String> promptList = Arrays.asList(promptTexts);
    /**
     * Avatar URLs shown by the head animation.
     */
    public List<String> matchHeadphoList = new ArrayList<>();

    /**
     * Gates the second half of playMatchSuccessAnimation: the return animation starts only after
     * this listener is notified, and not at all while it is null.
     */
    public AnimalEndListener animalEndListener;

    /**
     * All three constructors call the matching super constructor and then initViews, so every
     * child field is set as soon as construction ends.
     */
    public MatchingVideoModeView(Context context) {
        super(context);
        initViews();
    }

    public MatchingVideoModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MatchingVideoModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Child lookups are cast to concrete widget types, so a layout whose view types differ fails
     * here with ClassCastException rather than later.
     */
    private void initViews() {

        // Inflating with this as parent and attaching attaches the layout's content under this
        // ConstraintLayout, which is why findViewById on this can find the children.
        LayoutInflater.from(getContext()).inflate(R.layout.matchingvideoview, this);
        speedDatingLayout = (ConstraintLayout) findViewById(R.id.layout_speeddating);
        radarBgLayout = (ConstraintLayout) findViewById(R.id.layout_bgradar);
        radarScanView = (RadarScanView) findViewById(R.id.radarscanview);
        headAnimalView = (HeadAnimalView) findViewById(R.id.headanimalview);
        matchSuccessTitleView = (AppCompatImageView) findViewById(R.id.iv_matchsuccesstitle);
        matchSuccessLoveIcon = (AppCompatImageView) findViewById(R.id.iv_matchsuccesslove);
        selfHeadImage = (CircleImageView) findViewById(R.id.centerselfhead);
        selfNicknameText = (AppCompatTextView) findViewById(R.id.tv_selfnickname);
        oppositeHeadImage = (CircleImageView) findViewById(R.id.centeroppositehead);
        oppositeNicknameText = (AppCompatTextView) findViewById(R.id.tv_oppositenickname);
        statusBgImage = (AppCompatImageView) findViewById(R.id.iv_statusbg);
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_titlebar);
        centerTitleText = (AppCompatTextView) findViewById(R.id.tv_centertitle);
        topBackButton = (AppCompatImageView) findViewById(R.id.iv_topback);
        topRulesButton = (AppCompatImageView) findViewById(R.id.iv_toprules);
        promptLayout = (RelativeLayout) findViewById(R.id.laout_prompt);
        promptMarqueeView = (SimpleMarqueeView) findViewById(R.id.smv_prompt);
        earningsHintBottomText = (AppCompatTextView) findViewById(R.id.tv_earningshintbottom);
        buttonControlLayout = (RelativeLayout) findViewById(R.id.layout_buttoncontrol);
        begAndCancelLayout = (LinearLayout) findViewById(R.id.layout_beginandcancel);
        beginButton = (AppCompatTextView) findViewById(R.id.tv_begin);
        cancelButton = (AppCompatTextView) findViewById(R.id.tv_cancel);
        callingLayout = (LinearLayout) findViewById(R.id.layout_batingcall);
        cancelCallButton = (AppCompatTextView) findViewById(R.id.tv_cancelbatingcall);
        acceptCallButton = (AppCompatTextView) findViewById(R.id.tv_acceptbatingcall);
        datingSuccessLayout = (LinearLayout) findViewById(R.id.layout_datingsuccess);
        earningsHintTopView = (AlxUrlTextView) findViewById(R.id.tv_earningshinttop);
        headImage = (CircleImageView) findViewById(R.id.iv_headimage);
        nicknameText = (AppCompatTextView) findViewById(R.id.tv_nickname);
        memoText = (AppCompatTextView) findViewById(R.id.tv_memotext);

        // Only these six views get the listener, matching the six ids onClick handles.
        beginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        topRulesButton.setOnClickListener(this);
        topBackButton.setOnClickListener(this);
        cancelCallButton.setOnClickListener(this);
        acceptCallButton.setOnClickListener(this);
    }

    /**
     * Linear float animator on the given property.
     *
     * @param view
     * @param property
     * @param from
     * @param to
     * @param during
     * @param delay
     * @return
     */
    public ObjectAnimator propertyAnimator(View view, String property, float from, float to, long during, long delay) {
        // Builds but does not start the animator; callers combine several into an AnimatorSet.
        // ObjectAnimator resolves the property by name, so it must match a float setter on the
        // view, e.g. "scaleX" drives setScaleX.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, property, from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(during);
        return anim;
    }

    /**
     * Linear horizontal translation animator.
     *
     * @param view
     * @param from
     * @param to
     * @param during
     * @param delay
     * @return
     */
    public ObjectAnimator translationXAnimator(View view, float from, float to, long during, long delay) {
        // Same shape as propertyAnimator with the property fixed to translationX, in pixels
        // relative to the laid-out position.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(during);
        return anim;
    }

    /**
     * Linear alpha animator.
     *
     * @param view
     * @param from
     * @param to
     * @param during
     * @param delay
     * @return
     */
    public ObjectAnimator fadeAnimator(View view, float from, float to, long during, long delay) {
        // Same shape as propertyAnimator with the property fixed to alpha, where 0 is transparent
        // and 1 opaque.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(during);
        return anim;
    }


    public void playHeadEntrance() {
        // scale the caller's avatar up from 0 while fading it in
        AnimatorSet animatorSet1 = new AnimatorSet();
        // The three animators run together, but alpha ends at 600 ms while scale runs to 800 ms,
        // so the avatar is fully opaque before it reaches full size.
        animatorSet1.play(propertyAnimator(headImage, "scaleX", 0f, 1f, 800, 0))
                .with(propertyAnimator(headImage, "scaleY", 0f, 1f, 800, 0))
                .with(fadeAnimator(headImage, 0f, 1f, 600, 0));
        animatorSet1.start();
    }


    /**
     * Moves both avatars apart, then back once the end listener has been notified.
     */
    public void playMatchSuccessAnimation() {
        AnimatorSet outAnimatorSet = new AnimatorSet();
        // Widths are read at call time. Example: a 90 px avatar gives offset 30, and a 40 px heart
        // plus 24 dp (72 px at density 3) gives loveOffset 112, so each avatar moves 142 px.
        // Before layout, getWidth returns 0 and only the dp margin remains.
        int offset = selfHeadImage.getWidth() / 3;
        int loveOffset = matchSuccessLoveIcon.getWidth() + DensityUtil.dp2px(getContext(), 24);
        // Moves start after 200 ms and end at 1000 ms. The name fades run from 900 to 1200 ms, so
        // the whole set ends at 1200 ms.
        outAnimatorSet.play(translationXAnimator(selfHeadImage, 0, -offset - loveOffset, 800, 200)).with(translationXAnimator(selfNicknameText, 0, -offset - loveOffset, 800, 200)).with(fadeAnimator(selfNicknameText, 0, 1f, 300, 900))
                .with(translationXAnimator(oppositeHeadImage, 0, offset + loveOffset, 800, 200)).with(translationXAnimator(oppositeNicknameText, 0, offset + loveOffset, 800, 200)).with(fadeAnimator(oppositeNicknameText, 0, 1f, 300, 900))
                .with(fadeAnimator(matchSuccessTitleView, 0, 1f, 800, 200)).with(fadeAnimator(matchSuccessLoveIcon, 0, 1f, 800, 200));
        outAnimatorSet.start();
        // Built now but started only from the end callback below, so the return moves begin after
        // the outward set finishes.
        AnimatorSet inAnimatorSet = new AnimatorSet();
        inAnimatorSet.play(translationXAnimator(selfHeadImage, offset + loveOffset, 0, 800, 200)).with(translationXAnimator(selfNicknameText, offset + loveOffset, 0, 800, 200)).with(fadeAnimator(selfNicknameText, 1f, 0f, 300, 900))
                .with(translationXAnimator(oppositeHeadImage, -offset - loveOffset, 0, 800, 200)).with(translationXAnimator(oppositeNicknameText, -offset - loveOffset, 0, 800, 200)).with(fadeAnimator(oppositeNicknameText, 1f, 0f, 300, 900))
                .with(fadeAnimator(matchSuccessTitleView, 1f, 0, 800, 200)).with(fadeAnimator(matchSuccessLoveIcon, 1f, 0f, 800, 200));

        // Adding the listener after start() still works, because onAnimationEnd only fires on a
        // later frame, when the 1200 ms set completes.
        outAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animalEndListener != null) {
                    animalEndListener.onEndAnimation();
                    // Started inside the null check, so without an end listener the avatars and
                    // labels stay in their moved-out state.
                    inAnimatorSet.start();
                }
            }
        });
    }


    public void startHeadAnimation() {
        headAnimalView.stop();
    }

    public void stopHeadAnimation() {
        headAnimalView.start();
    }

    /**
     * Stops the radar and shows the begin button.
     *
     * @param state
     */
    public void showIdleState(int state) {
        // Radar and head animation are paused together. Only state 1 also changes the buttons; any
        // other value just stops the animations.
        if (radarScanView != null) {
            radarScanView.setSearching(false);
            headAnimalView.disableAnimation(true);
        }
        if (state == 1) {
            begAndCancelLayout.setVisibility(VISIBLE);
            beginButton.setVisibility(VISIBLE);
            cancelButton.setVisibility(GONE);
        }
    }

    /**
     * Starts the radar and shows the cancel button.
     *
     * @param state
     */
    public void showSearchingState(int state) {
        // States 1 and 0 make identical visibility changes. Any other value only starts the radar
        // and head animation and leaves the buttons as they were.
        if (radarScanView != null) {
            radarScanView.setSearching(true);
            headAnimalView.enableAnimation(true);
        }
        if (state == 1) {
            begAndCancelLayout.setVisibility(VISIBLE);
            beginButton.setVisibility(GONE);
            cancelButton.setVisibility(VISIBLE);
            callingLayout.setVisibility(GONE);
        } else if (state == 0) {
            begAndCancelLayout.setVisibility(VISIBLE);
            beginButton.setVisibility(GONE);
            cancelButton.setVisibility(VISIBLE);
            callingLayout.setVisibility(GONE);
        }
    }


    /**
     * A new factory holding promptList is built on every call. A null or empty list leaves the
     * marquee and its layout untouched rather than hiding them.
     */
    public void startPromptMarquee() {
        if (promptMarqueeView != null && promptList != null && promptList.size() > 0) {
            TextMarqueeFactory<String> marqueeFactory = new TextMarqueeFactory<String>(getContext());
            marqueeFactory.setData(promptList);
            promptMarqueeView.setMarqueeFactory(marqueeFactory);
            promptMarqueeView.startFlipping();
            promptLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the whole prompt row along with stopping the flip, so a later start must make it
     * visible again, as startPromptMarquee does.
     */
    public void stopPromptMarquee() {
        if (promptMarqueeView != null) {
            promptMarqueeView.stopFlipping();
            promptLayout.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Accept and reject also cancel the pending countdown, so no late RejectMatching follows
        // them. Begin, cancel, back and rules leave a running countdown alone.
        switch (v.getId()) {
            case R.id.tv_begin:
                controlListener.onOperation(OperationType.BeginMatching);
                break;
            case R.id.tv_cancel:
                controlListener.onOperation(OperationType.FinishMatching);
                break;
            case R.id.iv_topback:
                controlListener.onOperation(OperationType.BackMatching);
                break;
            case R.id.iv_toprules:
                controlListener.onOperation(OperationType.ShowRule);
                break;
            case R.id.tv_acceptbatingcall:
                controlListener.onOperation(OperationType.AcceptMatching);
                // Notifying before removing the callback is harmless: both run on the main thread,
                // so the countdown cannot tick in between.
                mainHandler.removeCallbacks(countdownRunnable);
                break;
            case R.id.tv_cancelbatingcall:
                controlListener.onOperation(OperationType.RejectMatching);
                mainHandler.removeCallbacks(countdownRunnable);
                break;
            default:
                break;
        }
    }

    public void setOnControlListener(CallControlListener listener) {
        controlListener = listener;
    }

    public void setGentlemanCallStatuse(boolean isClose){
    }

    /**
     * Switches between the incoming call layout and the matching layout.
     *
     * @param isClose
     */
    public void setLadyCallStatuse(boolean isClose) {
        // True hides the radar panel and bottom hint, stops the radar, plays the avatar entrance
        // and shows the accept/cancel row. False restores the radar panel, hint and begin/cancel
        // row but does not restart the radar or head animation; showSearchingState does that.
        if (isClose) {
            radarBgLayout.setVisibility(View.GONE);
            radarScanView.setSearching(false);
            headAnimalView.disableAnimation(false);
            earningsHintBottomText.setVisibility(View.GONE);
            begAndCancelLayout.setVisibility(GONE);
            datingSuccessLayout.setVisibility(View.VISIBLE);
            playHeadEntrance();
            callingLayout.setVisibility(VISIBLE);
        } else {
            radarBgLayout.setVisibility(View.VISIBLE);
            earningsHintBottomText.setVisibility(View.VISIBLE);
            begAndCancelLayout.setVisibility(VISIBLE);
            datingSuccessLayout.setVisibility(View.GONE);
            callingLayout.setVisibility(GONE);
        }
    }

    /**
     * Shows the matching layout; the buttons depend on whether matching is running.
     *
     * @param mode
     */
    public void setMode(int mode) {
        // Modes 1 and 0 run identical branches, and any other value changes nothing. When not
        // matching, showIdleState already sets begin visible and cancel gone for mode 1, and the
        // two lines after it give mode 0 the same result.
        if (mode == 1) {
            begAndCancelLayout.setVisibility(VISIBLE);
            datingSuccessLayout.setVisibility(View.GONE);
            // The PlayerManager singleton's matching flag decides between the cancel button
            // (matching in progress) and the begin button. The matching branch does not restart
            // the radar.
            if (PlayerManager.getInstance().isMatching()) {
                beginButton.setVisibility(GONE);
                cancelButton.setVisibility(VISIBLE);
            } else {
                showIdleState(mode);
                beginButton.setVisibility(VISIBLE);
                cancelButton.setVisibility(GONE);
            }
            callingLayout.setVisibility(GONE);
            radarBgLayout.setVisibility(View.VISIBLE);
        } else if (mode == 0) {
            begAndCancelLayout.setVisibility(VISIBLE);
            datingSuccessLayout.setVisibility(View.GONE);
            if (PlayerManager.getInstance().isMatching()) {
                beginButton.setVisibility(GONE);
                cancelButton.setVisibility(VISIBLE);
            } else {
                showIdleState(mode);
                beginButton.setVisibility(VISIBLE);
                cancelButton.setVisibility(GONE);
            }
            callingLayout.setVisibility(GONE);
            radarBgLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * If callCustomParam is null, the countdown still starts and the call panel is shown with
     * whatever avatar, name and memo the previous call left.
     */
    public void showIncomingCall(SendCallCustomParam callCustomParam, String warning) {
        // The counter is reset and earlier posts are removed, so only one runnable ticks the
        // counter even when this is called again while a countdown is pending.
        countdownSeconds = 10;
        mainHandler.removeCallbacks(countdownRunnable);
        mainHandler.postDelayed(countdownRunnable, 1000);
        if (callCustomParam != null) {
            // The image skips the memory cache and keeps only the source data on disk. Load errors
            // fall back to the default avatar for the caller's sex, and an empty URL sets that
            // default directly.
            if (!StringUtils.isEmpty(callCustomParam.headpho)) {
                Glide.with(getContext())
                        .load(callCustomParam.headpho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .dontAnimate()
                        .error(HomeHelper.getInstance().getDefaultAvatar(callCustomParam.sex))
                        .priority(Priority.HIGH)
                        .into(headImage);
            } else {
                headImage.setImageResource(HomeHelper.getInstance().getDefaultAvatar(callCustomParam.sex));
            }

            // The nickname falls back to usernum. If both are empty, the text from an earlier call
            // stays in place.
            if (!StringUtils.isEmpty(callCustomParam.nickname)) {
                nicknameText.setText(callCustomParam.nickname);
            } else if (!StringUtils.isEmpty(callCustomParam.usernum)) {
                nicknameText.setText(callCustomParam.usernum);
            }

            // The memo is cleared explicitly so a previous caller's memo cannot linger.
            if (!StringUtils.isEmpty(callCustomParam.memoText)) {
                memoText.setText(callCustomParam.memoText);
            } else {
                memoText.setText("");
            }
        }

        // The warning is rendered as HTML. INVISIBLE rather than GONE keeps its space, so the rest
        // of the layout does not shift between calls.
        if (!StringUtils.isEmpty(warning)) {
            earningsHintTopView.setVisibility(VISIBLE);
            earningsHintTopView.setText(Html.fromHtml(warning));
        } else {
            earningsHintTopView.setVisibility(INVISIBLE);
        }

        // The panel switch comes after the data is filled, so the calling layout appears with the
        // new caller's details.
        setLadyCallStatuse(true);
    }


    public AnimalEndListener getOnAnimalEndListener() {
        return animalEndListener;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it also change this view's
     * list.
     */
    public List<String> getmMatchHeadphoList() {
        return matchHeadphoList;
    }

    /**
     * Shows the given texts in the marquee, falling back to the current ones when empty.
     */
    public void setRollingInfo(List<String> rollingInfoList) {
        // A non-empty argument replaces promptList; otherwise the current list is shown again. The
        // marquee stops and hides only when both are empty, e.g. setRollingInfo(null) with the
        // default texts simply restarts them.
        if (rollingInfoList != null && rollingInfoList.size() > 0) {
            promptList = rollingInfoList;
            TextMarqueeFactory<String> marqueeFactory = new TextMarqueeFactory<String>(getContext());
            marqueeFactory.setData(promptList);
            promptMarqueeView.setMarqueeFactory(marqueeFactory);
            promptMarqueeView.startFlipping();
            promptLayout.setVisibility(VISIBLE);
        } else {
            if (promptList != null && promptList.size() > 0) {
                TextMarqueeFactory<String> marqueeFactory = new TextMarqueeFactory<String>(getContext());
                marqueeFactory.setData(promptList);
                promptMarqueeView.setMarqueeFactory(marqueeFactory);
                promptMarqueeView.startFlipping();
                promptLayout.setVisibility(VISIBLE);
            } else {
                promptMarqueeView.stopFlipping();
                promptLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * @param matchHeadphoList
     */
    public void setmMatchHeadphoList(List<String> matchHeadphoList) {
        // Keeps the caller's list reference (no copy here) and hands the same list to
        // headAnimalView.
        this.matchHeadphoList = matchHeadphoList;
        if (headAnimalView != null) {
            headAnimalView.setmMatchHeadphoList(matchHeadphoList);
        }
    }

    public void setOnAnimalEndListener(AnimalEndListener animalEndListener) {
        this.animalEndListener = animalEndListener;
    }


    /**
     * A single callback, fired when the outward part of the match-success animation finishes,
     * before the return part starts.
     */
    public interface AnimalEndListener {
        void onEndAnimation();
    }
}

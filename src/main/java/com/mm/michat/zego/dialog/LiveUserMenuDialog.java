/*
 * Bottom-anchored live-room menu with the same slide-in root and staggered row entry as the other
 * menu, plus an optional link row and an unread-message badge. The arguments decide whether the
 * link row and the badge start shown, and onViewCreated applies them before the entry animation
 * runs. The dialog registers on the default EventBus in onCreate and unregisters in onDestroyView,
 * and updates the badge from unread-count events in between. A click starts the slide-out and
 * posts a string-keyed BusEvent; the real dismissal waits for the slide to end.
 */
package com.mm.michat.zego.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TensionEvaluator;

public class LiveUserMenuDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.ll_root)
    public LinearLayout ll_root;

    @BindView(R.id.ll_link)
    public LinearLayout ll_link;

    @BindView(R.id.ll_mounts)
    public LinearLayout ll_mounts;

    @BindView(R.id.fl_message)
    public FrameLayout fl_message;

    @BindView(R.id.ll_share)
    public LinearLayout ll_share;

    @BindView(R.id.tv_unreader)
    public TextView tv_unreader;

    /**
     * Both flags are read from the arguments in onCreate. Without arguments they stay false, which
     * leaves the link row and the badge hidden.
     */
    private boolean showLinkRequest;
    private boolean showUnread;
    /**
     * Created in onViewCreated before animateMenuItems, which posts through it; null until then.
     */
    private MenuHandler menuHandler;



    /**
     * Durations in milliseconds for row rise and root slide. FadeAnimation compares its own
     * duration against these values, so the two need to stay different.
     */
    private int itemDuration = 450;
    private int fadeDuration = 350;
    private int itemTension = 150;

    /**
     * Sets the whole dialog window's alpha; any exception from a missing dialog or window is
     * printed and ignored.
     */
    private void applyWindowAlpha(float alpha) {
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = alpha;
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最外层跟布局动画
     */
    private void animateRoot(float from, float to) {
        // Y offsets are fractions of parent height: 1 to 0 slides in from one parent height below,
        // and 0 to 1 slides out.
        Animation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, from, TranslateAnimation.RELATIVE_TO_PARENT, to);
        anim.setDuration(fadeDuration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the exit slide finishes the dismissal, so the dialog stays on screen for
                // fadeDuration after dismiss().
                if (to == 1) {
                    dismissInternal();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ll_root.startAnimation(anim);
    }

    /**
     * 子view加载的动画
     */
    private void animateMenuItems() {
        // Returns early if views are not bound yet.
        if (null == ll_root) {
            return;
        }
        animateRoot(1f, 0f);
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final View child = ll_root.getChildAt(i);
            // GONE rows, including a hidden link row, are skipped. The other rows stay invisible
            // until their delayed start.
            if (child.getVisibility() != View.GONE) {
                child.setVisibility(View.INVISIBLE);
                // The delay is 90 ms per child index, with GONE children counted. With four rows
                // and index 1 GONE, the others start at 0, 180 and 270 ms.
                menuHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        // Each row rises from 600 px below its resting place to 0.
                        ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", new float[]{600f, 0f});
                        animator.setDuration(itemDuration);
                        final TensionEvaluator evaluator = new TensionEvaluator();
                        evaluator.setTension(itemTension);
                        animator.setEvaluator(evaluator);
                        animator.start();
                    }
                }, 90 * i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_user_dialog_menu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showLinkRequest = bundle.getBoolean("isShowLinkReq");
            showUnread = bundle.getBoolean("isShowUnreader");
        }
        LiveRoomUtils.resetLastClickTime();
        // Paired with the unregister in onDestroyView; while registered, onEventBus receives
        // unread-count events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title request precedes content creation. The window is made full width, content
        // height, bottom-aligned and transparent, with no decor padding.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 刷新消息未读
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadLivePrivateMsgEvent unReadLivePrivateMsgEvent) {
        // The detached or hidden guard applies only on API 18 and above; below that, every
        // matching event updates the badge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // Only CHAT_MSG events count; null events and other types are ignored. A count of 0 hides
        // the badge and any other count, for example 3, shows it; the number itself is never
        // shown.
        if (unReadLivePrivateMsgEvent != null && unReadLivePrivateMsgEvent.getUnReadType() == RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG) {
            if (unReadLivePrivateMsgEvent.getUnReadCount() == 0){
                tv_unreader.setVisibility(View.GONE);
            }else {
                tv_unreader.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before animateMenuItems posts the row starts through it.
        menuHandler = new MenuHandler(new WeakReference<>(this));
        // Visibility is set before animateMenuItems, so a hidden link row is treated as GONE and
        // is not made visible by the entry animation.
        if(showLinkRequest){
            ll_link.setVisibility(View.VISIBLE);
        }else{
            ll_link.setVisibility(View.GONE);
        }
        if (showUnread){
            tv_unreader.setVisibility(View.VISIBLE);
        }else {
            tv_unreader.setVisibility(View.GONE);
        }
        animateMenuItems();
        ll_mounts.setOnClickListener(this);
        ll_link.setOnClickListener(this);
        fl_message.setOnClickListener(this);
        ll_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts the exit slide; the event is posted at once, while the dialog is still sliding
        // out. An id with no case only closes the menu.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_mounts:
                EventBus.getDefault().post(new BusEvent("open_shop"));
                break;
            case R.id.ll_link:
                EventBus.getDefault().post(new BusEvent("live_voice_link"));
                break;
            case R.id.fl_message:
                EventBus.getDefault().post(new BusEvent("open_private_msg"));
                break;
            case R.id.ll_share:
                EventBus.getDefault().post(new BusEvent("open_share"));
                break;
        }
    }

    @Override
    public void dismiss() {
        // Replaces the immediate dismissal with the exit slide; dismissInternal runs when that
        // slide ends.
        animateRoot(0f, 1f);
    }
    /**
     * 一定要调用该方法进行dismiss
     */
    private void dismissInternal() {
        super.dismiss();
    }

    /**
     * Keeps the dialog only through a WeakReference and adds no message handling. The dialog uses
     * it only to post delayed row starts.
     */
    public static class MenuHandler extends Handler {
        private WeakReference<LiveUserMenuDialog> dialogRef;

        public MenuHandler(WeakReference<LiveUserMenuDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Sets window alpha from progress based on its duration: at 450 ms alpha falls from 1 to 0.3,
     * and at 350 ms it rises from 0.7 to 1. At interpolatedTime 0.5 that gives 0.65 and 0.85; any
     * other duration changes nothing.
     */
    public class FadeAnimation extends Animation {

        private FadeAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            long duration = getDuration();
            if (duration == itemDuration) {
                applyWindowAlpha((float) (1 - interpolatedTime * 0.7));
            } else if (duration == fadeDuration) {
                applyWindowAlpha((float) (0.7 + interpolatedTime * 0.3));
            }

        }
    }
}

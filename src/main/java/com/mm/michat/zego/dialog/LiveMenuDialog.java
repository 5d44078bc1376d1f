/*
 * Bottom-anchored live-room menu dialog that slides its root layout up from below the screen and
 * then brings each visible menu row up in a staggered sequence. onCreate reads the arguments,
 * onCreateView reshapes the window, and onViewCreated creates the MenuHandler before it starts the
 * entry animation and wires the row clicks. A row click calls the overridden dismiss, which only
 * starts the slide-out; the real dismissal runs in dismissInternal when that slide ends. Each
 * click is turned into a string-keyed BusEvent on the default EventBus, and other code acts on it.
 */
package com.mm.michat.zego.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRoomUtils;
import androidx.annotation.Nullable;
import unnamed.TensionEvaluator;

public class LiveMenuDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.ll_root)
    public LinearLayout ll_root;

    @BindView(R.id.ll_anchor_beauty)
    public LinearLayout ll_anchor_beauty;

    @BindView(R.id.ll_label)
    public LinearLayout ll_label;

    @BindView(R.id.ll_text)
    public LinearLayout ll_text;

    @BindView(R.id.ll_gift)
    public LinearLayout ll_gift;

    @BindView(R.id.ll_mounts)
    public LinearLayout ll_mounts;

    @BindView(R.id.ll_luck)
    public LinearLayout ll_luck;

    @BindView(R.id.ll_wishlist)
    public LinearLayout ll_wishlist;

    @BindView(R.id.ll_camera)
    public LinearLayout ll_camera;

    /**
     * Read from the "isAnchor" argument in onCreate; stays false when no arguments are set.
     */
    private boolean isAnchor;

    /**
     * Created in onViewCreated before animateMenuItems, which posts through it; null until then.
     */
    private MenuHandler menuHandler;

    /**
     * Durations in milliseconds: itemDuration is each row's rise and fadeDuration is the root
     * slide in either direction. FadeAnimation tells its two alpha ramps apart by comparing its
     * own duration with these values, so the two values need to stay different.
     */
    private int itemDuration = 450;
    private int fadeDuration = 350;
    /**
     * Passed to TensionEvaluator.setTension for every row animator.
     */
    private int itemTension = 150;

    /**
     * Sets the whole dialog window's alpha. Any exception, for example when the dialog or its
     * window is already gone, is printed and ignored.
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
        // Y offsets are fractions of the parent's height. Going from 1 to 0 starts one full parent
        // height lower and ends in place (entry); 0 to 1 does the reverse (exit). X stays at 0
        // throughout.
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to);
        anim.setDuration(fadeDuration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the exit slide (to == 1) completes the dismissal, so the dialog stays on
                // screen for the full fadeDuration after dismiss().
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
        // Returns early when views are not bound yet, because the loop below would otherwise
        // dereference a null root.
        if (null == ll_root) {
            return;
        }
        animateRoot(1f, 0f);
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final View child = ll_root.getChildAt(i);
            // GONE rows are skipped and stay GONE. The other rows are hidden until their delayed
            // start, so they don't flash at their resting position first.
            if (child.getVisibility() != View.GONE) {
                child.setVisibility(View.INVISIBLE);
                // The delay is 90 ms times the child index, and GONE children are counted too. If
                // index 2 is GONE, the rows at indices 0, 1 and 3 start at 0, 90 and 270 ms.
                menuHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        // Each row rises from 600 px below its place back to a translation of 0.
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
        return R.layout.live_dialog_menu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAnchor = bundle.getBoolean("isAnchor");
        }
        LiveRoomUtils.resetLastClickTime();
        // Records the app's current version code in the user session each time this menu is
        // created.
        UserSession.getInstance().updateMenuVersion(AppUtils.getVersionCode(context));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before the base
        // class builds the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Removing the decor padding lets the full-width layout reach both screen edges.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width, height that fits the content, pinned to the bottom. The transparent
            // background leaves only the layout's own drawing visible.
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before animateMenuItems, which posts each row's start through this handler.
        menuHandler = new MenuHandler(new WeakReference<>(this));
        animateMenuItems();
        ll_text.setOnClickListener(this);
        ll_anchor_beauty.setOnClickListener(this);
        ll_camera.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        ll_luck.setOnClickListener(this);
        ll_mounts.setOnClickListener(this);
        ll_wishlist.setOnClickListener(this);
        ll_label.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts the exit slide first; the event below is posted at once, while the dialog is
        // still sliding out. An id with no case only closes the menu.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_text:
                EventBus.getDefault().post(new BusEvent("set_text_size"));
                break;
            case R.id.ll_gift:
                EventBus.getDefault().post(new BusEvent("rush_rank"));
                break;
            case R.id.ll_anchor_beauty:
                EventBus.getDefault().post(new BusEvent("set_beauty"));
                break;
            case R.id.ll_camera:
                EventBus.getDefault().post(new BusEvent("set_camera"));
                break;
            case R.id.ll_luck:
                EventBus.getDefault().post(new BusEvent("open_luck"));
                break;
            case R.id.ll_mounts:
                EventBus.getDefault().post(new BusEvent("open_shop"));
                break;
            case R.id.ll_wishlist:
                EventBus.getDefault().post(new BusEvent("open_wishlist_liver"));
                break;
            case R.id.ll_label:
                EventBus.getDefault().post(new BusEvent("open_live_label"));
                break;
        }
    }

    @Override
    public void dismiss() {
        // Replaces the immediate dismissal with the exit slide. dismissInternal runs from
        // animateRoot's end callback.
        animateRoot(0f, 1f);
    }
    /**
     * 一定要调用该方法进行dismiss
     */
    private void dismissInternal() {
        super.dismiss();
    }

    /**
     * Holds the dialog only through a WeakReference and adds no message handling of its own. The
     * dialog uses it only to post delayed row starts on the thread where it was created.
     */
    public static class MenuHandler extends Handler {
        private WeakReference<LiveMenuDialog> dialogRef;

        public MenuHandler(WeakReference<LiveMenuDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Maps progress to window alpha based on its own duration. At 450 ms (itemDuration) alpha
     * falls from 1 to 0.3; at 350 ms (fadeDuration) it rises from 0.7 to 1. For example,
     * interpolatedTime 0.5 gives 0.65 and 0.85 respectively. Any other duration leaves alpha
     * unchanged.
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

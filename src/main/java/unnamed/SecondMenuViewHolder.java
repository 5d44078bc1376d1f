/*
 * Binds one menu entry into a row. setData chooses between a single top image and a five-avatar
 * group, applies the title, text colour and background, and sets a throttled click that runs the
 * menu action. For the matching entry it starts a loop: AnimHandler messages 1–5 call playStep,
 * each step builds its AnimatorSet once and starts it, and the end listener posts the next step's
 * message a second later. The loop state lives in the five sets and in animHandler's pending
 * messages. isLoopRunning checks both, so a rebind does not start a second loop.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.lang.ref.WeakReference;

/**
 * Row holder for a menu entry: shows one top image, or, for the "matching" key, five avatars that
 * cycle through a five-step slide-and-scale loop driven by handler messages.
 */
public class SecondMenuViewHolder extends BaseViewHolder2<SysParamBean.MenuBean.SecondMenu> {
    /**
     * Each set stays null until its step first plays. The end listener compares against these
     * exact instances to choose the next message.
     */
    private AnimatorSet stepOneSet;
    private AnimatorSet stepTwoSet;
    private AnimatorSet stepThreeSet;
    private AnimatorSet stepFourSet;
    private AnimatorSet stepFiveSet;
    /**
     * Field initialisers run right after the super constructor call, so these findView lookups
     * depend on whatever that call set up.
     */
    private LinearLayout itemLayout = (LinearLayout) findView(R.id.rl_item);
    private ImageView topImage = (ImageView) findView(R.id.iv_top);
    private AppCompatTextView nameText = (AppCompatTextView) findView(R.id.tv_name);
    private CircleImageView avatar1 = (CircleImageView) findView(R.id.iv_1);
    private CircleImageView avatar2 = (CircleImageView) findView(R.id.iv_2);
    private CircleImageView avatar3 = (CircleImageView) findView(R.id.iv_3);
    private CircleImageView avatar4 = (CircleImageView) findView(R.id.iv_4);
    private CircleImageView avatar5 = (CircleImageView) findView(R.id.iv_5);
    private RelativeLayout matchLayout = (RelativeLayout) findView(R.id.ll_match);
    /**
     * Set through setListener; when it is null, setData skips the blind_date report.
     */
    public OnGuideClickListener listener;
    /**
     * The handler reaches the holder only through this weak reference, so queued delayed messages
     * do not keep a detached holder reachable.
     */
    public AnimHandler animHandler = new AnimHandler(new WeakReference(this));
    /**
     * Length of most step animators. A few use a fixed 500 ms, so that avatar settles before the
     * others finish.
     */
    private int stepDurationMillis = 800;

    public SecondMenuViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.collect_item_friend);
    }

    /**
     * Static, so it has no hidden reference to the holder. It uses the no-argument Handler
     * constructor, so messages run on the looper of the thread that built the holder.
     */
    public static class AnimHandler extends Handler {
        private WeakReference<SecondMenuViewHolder> holderRef;

        private AnimHandler(WeakReference<SecondMenuViewHolder> holderRef) {
            this.holderRef = holderRef;
        }

        /**
         * message.what selects the step (1–5). Exceptions are printed rather than rethrown, so a
         * failing step does not propagate out of the handler.
         */
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                // If the holder has been collected, the message is dropped. Because no step
                // starts, no end listener posts a follow-up, and the loop ends here.
                SecondMenuViewHolder owner = holderRef.get();
                if (owner != null) {
                    owner.playStep(message.what);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Visibility 4 is INVISIBLE and keeps the avatar's layout slot; 0 is VISIBLE. The avatar
     * brought to front is the one scaled up to 1.3, so it draws over its neighbours.
     */
    private void playStepOne() {
        this.avatar4.bringToFront();
        // In every step the hidden avatar is the one that travels a full 74 dp, so the jump is not
        // seen; here avatar1 goes from 0 to 74 dp. avatar5, hidden during step five, shows again.
        this.avatar1.setVisibility(View.INVISIBLE);
        this.avatar5.setVisibility(View.VISIBLE);
        // Each set is built once and restarted on later loops with the same fixed start values.
        // Each step's start offsets must equal the previous step's end offsets, or the avatars
        // jump. For example, avatar1 ends step one at 74 dp and starts step two at 74 dp.
        if (this.stepOneSet == null) {
            // play(...).with(...) starts every animator at once with no delay, so a step lasts as
            // long as its longest animator, which is 800 ms at the default.
            this.stepOneSet = new AnimatorSet();
            // Three-value animators overshoot and settle; for example, avatar2 goes 0 → -25 → -23
            // dp. Avatar4 grows 1.0 → 1.3 while avatar3 shrinks 1.3 → 1.0.
            this.stepOneSet.play(createTranslationAnimator(this.avatar1, 0.0f, dpToPx(74.0f), this.stepDurationMillis, 0L)).with(createTranslationKeyframes(this.avatar2, this.stepDurationMillis, 0L, 0.0f, -dpToPx(25.0f), -dpToPx(23.0f))).with(createTranslationKeyframes(this.avatar3, 500L, 0L, 0.0f, -dpToPx(15.0f), -dpToPx(14.0f))).with(createTranslationKeyframes(this.avatar4, this.stepDurationMillis, 0L, 0.0f, dpToPx(1.0f), -dpToPx(14.0f))).with(createTranslationAnimator(this.avatar5, 0.0f, -dpToPx(23.0f), this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar4, "scaleX", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar4, "scaleY", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar3, "scaleX", 1.3f, 1.0f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar3, "scaleY", 1.3f, 1.0f, this.stepDurationMillis, 0L));
            // The listener is attached only when the set is created, so restarts do not stack
            // duplicate listeners.
            addEndListener(this.stepOneSet);
        }
        this.stepOneSet.start();
    }

    private void playStepTwo() {
        this.avatar5.bringToFront();
        // avatar2 crosses from -23 to 51 dp while hidden. avatar1, hidden in step one, reappears
        // at the 74 dp where it ended.
        this.avatar2.setVisibility(View.INVISIBLE);
        this.avatar1.setVisibility(View.VISIBLE);
        if (this.stepTwoSet == null) {
            this.stepTwoSet = new AnimatorSet();
            // Scale handoff: avatar5 grows from 1.0 to 1.3 while avatar4, grown in step one,
            // shrinks back over the 800 ms and settles its position in 500 ms.
            this.stepTwoSet.play(createTranslationAnimator(this.avatar1, dpToPx(74.0f), dpToPx(51.0f), this.stepDurationMillis, 0L)).with(createTranslationAnimator(this.avatar2, -dpToPx(23.0f), dpToPx(51.0f), this.stepDurationMillis, 0L)).with(createTranslationKeyframes(this.avatar3, this.stepDurationMillis, 0L, -dpToPx(14.0f), -dpToPx(39.0f), -dpToPx(37.0f))).with(createTranslationKeyframes(this.avatar4, 500L, 0L, -dpToPx(14.0f), -dpToPx(29.0f), -dpToPx(28.0f))).with(createTranslationKeyframes(this.avatar5, this.stepDurationMillis, 0L, -dpToPx(23.0f), -dpToPx(22.0f), -dpToPx(37.0f))).with(createScaleAnimator(this.avatar5, "scaleX", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar5, "scaleY", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar4, "scaleX", 1.3f, 1.0f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar4, "scaleY", 1.3f, 1.0f, this.stepDurationMillis, 0L));
            addEndListener(this.stepTwoSet);
        }
        this.stepTwoSet.start();
    }

    private void playStepThree() {
        this.avatar1.bringToFront();
        // avatar3 crosses from -37 to 37 dp while hidden; avatar2 reappears at 51 dp.
        this.avatar3.setVisibility(View.INVISIBLE);
        this.avatar2.setVisibility(View.VISIBLE);
        if (this.stepThreeSet == null) {
            this.stepThreeSet = new AnimatorSet();
            // avatar1 takes the 1.3 scale while avatar5, grown in step two, shrinks back and
            // settles its position in 500 ms.
            this.stepThreeSet.play(createTranslationKeyframes(this.avatar1, this.stepDurationMillis, 0L, dpToPx(51.0f), dpToPx(52.0f), dpToPx(37.0f))).with(createTranslationAnimator(this.avatar2, dpToPx(51.0f), dpToPx(28.0f), this.stepDurationMillis, 0L)).with(createTranslationAnimator(this.avatar3, -dpToPx(37.0f), dpToPx(37.0f), this.stepDurationMillis, 0L)).with(createTranslationKeyframes(this.avatar4, this.stepDurationMillis, 0L, -dpToPx(28.0f), -dpToPx(53.0f), -dpToPx(51.0f))).with(createTranslationKeyframes(this.avatar5, 500L, 0L, -dpToPx(37.0f), -dpToPx(52.0f), -dpToPx(51.0f))).with(createScaleAnimator(this.avatar1, "scaleX", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar1, "scaleY", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar5, "scaleX", 1.3f, 1.0f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar5, "scaleY", 1.3f, 1.0f, this.stepDurationMillis, 0L));
            addEndListener(this.stepThreeSet);
        }
        this.stepThreeSet.start();
    }

    private void playStepFour() {
        this.avatar2.bringToFront();
        // avatar4 crosses from -51 to 23 dp while hidden; avatar3 reappears at the 37 dp where
        // step three left it.
        this.avatar4.setVisibility(View.INVISIBLE);
        this.avatar3.setVisibility(View.VISIBLE);
        if (this.stepFourSet == null) {
            this.stepFourSet = new AnimatorSet();
            // avatar2 takes the 1.3 scale, and avatar1 shrinks back and settles its position in
            // 500 ms.
            this.stepFourSet.play(createTranslationKeyframes(this.avatar1, 500L, 0L, dpToPx(37.0f), dpToPx(22.0f), dpToPx(23.0f))).with(createTranslationKeyframes(this.avatar2, this.stepDurationMillis, 0L, dpToPx(28.0f), dpToPx(29.0f), dpToPx(14.0f))).with(createTranslationAnimator(this.avatar3, dpToPx(37.0f), dpToPx(14.0f), this.stepDurationMillis, 0L)).with(createTranslationAnimator(this.avatar4, -dpToPx(51.0f), dpToPx(23.0f), this.stepDurationMillis, 0L)).with(createTranslationKeyframes(this.avatar5, this.stepDurationMillis, 0L, -dpToPx(51.0f), -dpToPx(76.0f), -dpToPx(74.0f))).with(createScaleAnimator(this.avatar2, "scaleX", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar2, "scaleY", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar1, "scaleX", 1.3f, 1.0f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar1, "scaleY", 1.3f, 1.0f, this.stepDurationMillis, 0L));
            addEndListener(this.stepFourSet);
        }
        this.stepFourSet.start();
    }

    private void playStepFive() {
        this.avatar3.bringToFront();
        // avatar5 crosses from -74 dp back to 0 while hidden, which is its start offset for step
        // one.
        this.avatar5.setVisibility(View.INVISIBLE);
        this.avatar4.setVisibility(View.VISIBLE);
        if (this.stepFiveSet == null) {
            this.stepFiveSet = new AnimatorSet();
            // Every avatar ends at translation 0, which matches step one's start values, so the
            // loop closes without a jump.
            this.stepFiveSet.play(createTranslationKeyframes(this.avatar1, this.stepDurationMillis, 0L, dpToPx(23.0f), -dpToPx(2.0f), 0.0f)).with(createTranslationKeyframes(this.avatar2, 500L, 0L, dpToPx(14.0f), -dpToPx(1.0f), 0.0f)).with(createTranslationKeyframes(this.avatar3, this.stepDurationMillis, 0L, dpToPx(14.0f), dpToPx(15.0f), 0.0f)).with(createTranslationAnimator(this.avatar4, dpToPx(23.0f), 0.0f, this.stepDurationMillis, 0L)).with(createTranslationAnimator(this.avatar5, -dpToPx(74.0f), 0.0f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar3, "scaleX", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar3, "scaleY", 1.0f, 1.3f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar2, "scaleX", 1.3f, 1.0f, this.stepDurationMillis, 0L)).with(createScaleAnimator(this.avatar2, "scaleY", 1.3f, 1.0f, this.stepDurationMillis, 0L));
            // avatar3 ends this step at scale 1.3, which is exactly where step one begins
            // shrinking it.
            addEndListener(this.stepFiveSet);
        }
        this.stepFiveSet.start();
    }

    /**
     * Returns whole pixels for the current display density.
     */
    private int dpToPx(float dp) {
        // Called for every offset when a set is first built, so each set keeps the pixel values of
        // the density it saw then.
        return DensityUtil.dp2px(getContext(), dp);
    }

    // When one step finishes, the next one is queued a second later; the fifth loops back to the first.
    private void addEndListener(AnimatorSet animatorSet) {
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    // Comparing by identity works because each step keeps a single AnimatorSet
                    // instance. An AnimatorSet also reports end after a cancel, so cancelling a
                    // set still queues the next step; pending messages must be removed from
                    // animHandler to stop the loop.
                    if (animator == SecondMenuViewHolder.this.stepOneSet) {
                        // The value of message.what is the next step number, which playStep
                        // dispatches. With the default 800 ms steps and a 1000 ms pause, a step
                        // begins every 1.8 s and a full loop takes about 9 s.
                        SecondMenuViewHolder.this.animHandler.sendEmptyMessageDelayed(2, 1000L);
                    } else if (animator == SecondMenuViewHolder.this.stepTwoSet) {
                        SecondMenuViewHolder.this.animHandler.sendEmptyMessageDelayed(3, 1000L);
                    } else if (animator == SecondMenuViewHolder.this.stepThreeSet) {
                        SecondMenuViewHolder.this.animHandler.sendEmptyMessageDelayed(4, 1000L);
                    } else if (animator == SecondMenuViewHolder.this.stepFourSet) {
                        SecondMenuViewHolder.this.animHandler.sendEmptyMessageDelayed(5, 1000L);
                    } else if (animator == SecondMenuViewHolder.this.stepFiveSet) {
                        // Step five queues step one, so the loop continues until the messages are
                        // removed or the holder is collected.
                        SecondMenuViewHolder.this.animHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Values outside 1–5 are ignored.
     */
    private void playStep(int step) {
        if (step == 1) {
            playStepOne();
        } else if (step == 2) {
            playStepTwo();
        } else if (step == 3) {
            playStepThree();
        } else if (step == 4) {
            playStepFour();
        } else if (step == 5) {
            playStepFive();
        }
    }

    /**
     * The values are translationX keyframes spread evenly over the duration. The decelerate curve
     * applies to the whole run, not to each segment.
     */
    public ObjectAnimator createTranslationKeyframes(View view, long duration, long startDelay, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", values);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public ObjectAnimator createTranslationAnimator(View view, float from, float to, long duration, long startDelay) {
        // translationX is an offset from the view's laid-out position, so 0 puts an avatar back in
        // its layout slot.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * propertyName is the animated property, here "scaleX" or "scaleY". Linear timing keeps both axes in
     * step when they run together.
     */
    public ObjectAnimator createScaleAnimator(View view, String propertyName, float from, float to, long duration, long startDelay) {
        // Scaling uses the view's pivot, which is its centre by default, so an avatar at 1.3 grows
        // evenly on every side.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Receives the menu key and the row layout view; setData calls it only for the blind_date key.
     */
    public interface OnGuideClickListener {
        void onGuideClick(String guideName, View view);
    }

    /**
     * A holder may be rebound to another item, so every branch sets the visibility of both the
     * avatar group and the top image.
     */
    @Override
    public void setData(final SysParamBean.MenuBean.SecondMenu secondMenu) {
        super.setData(secondMenu);
        // For "blind_date", the listener receives the key and the row layout. Nothing is reported
        // when no listener is set.
        if ("blind_date".equals(secondMenu.key)) {
            OnGuideClickListener onGuideClickListener = this.listener;
            if (onGuideClickListener != null) {
                onGuideClickListener.onGuideClick(secondMenu.key, this.itemLayout);
            }
        }
        if ("matching".equals(secondMenu.key)) {
            this.matchLayout.setVisibility(View.VISIBLE);
            this.topImage.setVisibility(View.GONE);
            // icon_arr must be a comma list with at least five entries. Otherwise no avatar image
            // is loaded in this bind.
            if (!StringUtils.isEmpty(secondMenu.icon_arr) && secondMenu.icon_arr.contains(",")) {
                // For example, "a,b,c,d,e" maps the entries in order to avatar1 through avatar5,
                // and anything after the fifth is ignored. Java's split drops trailing empty
                // strings, so "a,b,c,d," gives four entries and loads nothing.
                String[] split = secondMenu.icon_arr.split(",");
                if (split != null && split.length > 4) {
                    GlideImageLoader.displayImageWithError(this.avatar1.getContext(), split[0], R.drawable.head_default, this.avatar1);
                    GlideImageLoader.displayImageWithError(this.avatar2.getContext(), split[1], R.drawable.head_default, this.avatar2);
                    GlideImageLoader.displayImageWithError(this.avatar3.getContext(), split[2], R.drawable.head_default, this.avatar3);
                    GlideImageLoader.displayImageWithError(this.avatar4.getContext(), split[3], R.drawable.head_default, this.avatar4);
                    GlideImageLoader.displayImageWithError(this.avatar5.getContext(), split[4], R.drawable.head_default, this.avatar5);
                }
            }
            // avatar3 starts in front because step one shrinks it from 1.3. A bind of a
            // "matching" row sends a start message only when no loop is already running.
            if (!isLoopRunning()) {
                this.avatar3.bringToFront();
                // Step 1 is posted without delay, but it still runs later on the handler's looper,
                // not inside this bind.
                this.animHandler.sendEmptyMessage(1);
            }
        } else {
            this.matchLayout.setVisibility(View.GONE);
            this.topImage.setVisibility(View.VISIBLE);
            // The single icon is used for every key other than matching.
            GlideImageLoader.displayImageWithError(this.topImage.getContext(), secondMenu.icon, R.drawable.head_default, this.topImage);
        }
        if (!StringUtils.isEmpty(secondMenu.title)) {
            this.nameText.setText(secondMenu.title);
            this.nameText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the text's space, so rows keep the same height without a title.
            this.nameText.setVisibility(View.INVISIBLE);
        }
        // title_color must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise it
        // throws.
        if (!StringUtils.isEmpty(secondMenu.title_color)) {
            this.nameText.setTextColor(Color.parseColor(secondMenu.title_color));
        }
        // With no color, the row keeps the background set by an earlier bind.
        if (!StringUtils.isEmpty(secondMenu.color)) {
            // A comma list becomes a top-to-bottom gradient with one stop per colour, for example
            // "#ff0000,#0000ff" gives two stops. A single colour is a flat fill with no rounding.
            if (secondMenu.color.contains(",")) {
                String[] split2 = secondMenu.color.split(",");
                // One int per comma segment. parseColor throws on any bad segment, for example the
                // leading space in "#ff0000, #0000ff" makes the second entry fail.
                int[] iArr = new int[split2.length];
                for (int i = 0; i < split2.length; i++) {
                    iArr[i] = Color.parseColor(split2[i]);
                }
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, iArr);
                // The radius is in raw pixels, not dp.
                gradientDrawable.setCornerRadius(12.0f);
                this.itemLayout.setBackground(gradientDrawable);
            } else {
                this.itemLayout.setBackgroundColor(Color.parseColor(secondMenu.color));
            }
        }
        // Each bind replaces the previous listener, so a click always acts on the item bound last.
        this.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are throttled per view id before the menu action runs.
                if (!ClickThrottle.isFastClick(view.getId())) {
                    // Passes the whole menu item and the row's context to the HomeHelper
                    // singleton.
                    HomeHelper.getInstance().onMenuClick(secondMenu, SecondMenuViewHolder.this.getContext());
                }
            }
        });
    }

    public void setListener(OnGuideClickListener onGuideClickListener) {
        this.listener = onGuideClickListener;
    }

    /**
     * Between steps the loop exists only as a pending message, and while a step plays it exists
     * only as a started set, so both are checked. For example, during the pause after step two,
     * message 3 is pending and no set reports isStarted.
     */
    private boolean isLoopRunning() {
        for (int i = 1; i <= 5; i++) {
            if (this.animHandler.hasMessages(i)) {
                return true;
            }
        }
        AnimatorSet[] sets = {this.stepOneSet, this.stepTwoSet, this.stepThreeSet, this.stepFourSet, this.stepFiveSet};
        for (AnimatorSet set : sets) {
            if (set != null && set.isStarted()) {
                return true;
            }
        }
        return false;
    }
}

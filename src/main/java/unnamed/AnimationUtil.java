/*
 * Static helpers that build and start view animations: property animators for sliding, pulsing,
 * shaking and a multi-stage red-packet sequence, plus factory methods that return legacy view
 * Animations for the caller to start. Only the pulse keeps shared state, in one static animator
 * slot, so at most one pulse started here runs at a time across all views, and
 * cancelCurrentAnimation or the next pulse ends it. The red-packet sequence chains its animators
 * through listener callbacks rather than an animator set. Distances written below as dp are the
 * values passed to DensityUtil.dp2px with a view's context.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.widget.RoundButton;

public class AnimationUtil {

    /**
     * Holds the last animator started by startPulseAnimation; starting a new pulse stops the old
     * one before replacing it.
     */
    private static ObjectAnimator currentAnimator;

    public AnimationUtil() {
    }

    /**
     * 结束当前动画
     */
    public static void cancelCurrentAnimation() {
        // end() rather than cancel() makes the animator assign its final keyframe value, which is
        // 1.0 for both scales, so the view is left at normal size. Clearing the field means a
        // second call does nothing and the old view is no longer referenced.
        if (currentAnimator != null) {
            currentAnimator.end();
            currentAnimator = null;
        }
    }

    /**
     * Moves the button vertically by 15 dp over 500 ms at constant speed. With isRight it rises
     * from 15 dp below its place to 0; otherwise it sinks from 0 to 15 dp below. clearAnimation
     * only drops a legacy view Animation, not earlier property animators.
     */
    public static void slideButton(RoundButton targetView, boolean isRight) {
        targetView.clearAnimation();
        PropertyValuesHolder p1;
        if (isRight) {
            p1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0.0F, DensityUtil.dp2px(targetView.getContext(), 15.0F)), Keyframe.ofFloat(1.0F, 0.0F));
        } else {
            p1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0.0F, 0.0f), Keyframe.ofFloat(1.0F, DensityUtil.dp2px(targetView.getContext(), 15.0F)));
        }

        ObjectAnimator object = ObjectAnimator.ofPropertyValuesHolder(targetView, p1);

        object.setInterpolator(new LinearInterpolator());
        object.setDuration(500);
        object.start();
    }


    /**
     * fillAfter keeps the final alpha applied after the animation ends; without it a fade from 1
     * to 0 would snap the view back to opaque. The caller must attach and start it.
     */
    public static AlphaAnimation createFadeAnimation(long duration, float from, float to) {
        AlphaAnimation fadeAnimation = new AlphaAnimation(from,to);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setDuration(duration);
        return fadeAnimation;
    }

    /**
     * Offsets are fractions of the parent's width, so startX -1 and endX 0 slide the view in from
     * one parent-width to the left, with Y fixed at 0. No fillAfter is set, so the view jumps back
     * to its place when the animation ends.
     */
    public static TranslateAnimation createHorizontalSlide(long duration, float startX, float endX) {
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, startX, Animation.RELATIVE_TO_PARENT, endX, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slideAnimation.setDuration(duration);
        return slideAnimation;
    }

    /**
     * Same as createHorizontalSlide but on the Y axis, with offsets as fractions of the parent's
     * height.
     */
    public static TranslateAnimation createVerticalSlide(long duration, float startY, float endY) {
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, startY, Animation.RELATIVE_TO_PARENT, endY);
        slideAnimation.setDuration(duration);
        return slideAnimation;
    }

    /**
     * Scales both axes 1, then scaleUp, then scaleDown, holds scaleDown, then returns to 1,
     * repeating forever. With duration 1000 it reaches scaleUp at 250 ms, scaleDown at 500 ms,
     * holds until 750 ms and is back at 1 at 1000 ms. No interpolator is set, so ObjectAnimator's
     * default easing shapes each cycle.
     */
    public static void startPulseAnimation(View targetView, float scaleUp, float scaleDown, float scaleFull, long duration) {
        if (targetView == null)
            return;
        PropertyValuesHolder p1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat((float) 0, 1.0f),
                Keyframe.ofFloat(0.25f, scaleUp),
                Keyframe.ofFloat(0.5f, scaleDown),
                Keyframe.ofFloat(0.75f, scaleDown),
                Keyframe.ofFloat(1.0f, 1.0f)
        );

        PropertyValuesHolder p2 = PropertyValuesHolder.
                ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat((float) 0, 1.0f),
                        Keyframe.ofFloat(0.25f, scaleUp),
                        Keyframe.ofFloat(0.5f, scaleDown),
                        Keyframe.ofFloat(0.75f, scaleDown),
                        Keyframe.ofFloat(1.0f, 1.0f)
                );

        // The previous pulse must be ended before the field is overwritten; otherwise it would
        // keep repeating with no reference left to end it.
        cancelCurrentAnimation();
        currentAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView, p1, p2);
        currentAnimator.setRepeatCount(ValueAnimator.INFINITE);
        currentAnimator.setDuration(duration);
        currentAnimator.start();
    }

    //上麦红包动画
    public static void playRedPacketAnimation(final FrameLayout animationLayout, final View bg, final View out, final int[] starPosition, final int[] endPosition, final RelativeLayout bg1, final ImageView hand, final RoundButton button) {

        if (animationLayout == null || bg == null || out == null || bg1 == null || hand == null || button == null) {
            return;
        }
        try {
            // Clearing legacy animations and resetting out to full opacity, no offset and full
            // scale undoes what a previous run leaves behind: out ends that run shrunk to 0,
            // transparent and moved to endPosition, and animationLayout ends GONE.
            animationLayout.clearAnimation();
            out.clearAnimation();
            bg1.clearAnimation();
            hand.clearAnimation();
            button.clearAnimation();
            animationLayout.setVisibility(View.VISIBLE);

            //bg旋转(亮度)
            out.setAlpha(1.0f);
            out.setTranslationX(0.0f);
            out.setTranslationY(0.0f);
            Logger.debug("???", "testdsd");
            out.setScaleX(1.0f);
            out.setScaleY(1.0f);
            out.setVisibility(View.VISIBLE);


            // bg turns one full circle in 10 s at constant speed and fades from 1 at the halfway
            // point to 0 at the end. The sequence cuts it short with object.end() once object4
            // starts, which jumps bg straight to rotation 360 and alpha 0.
            PropertyValuesHolder p1 = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0f, (float) 0), Keyframe.ofFloat(1.0f, (float) 360));
            PropertyValuesHolder p2 = PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0.5f, 1.0f), Keyframe.ofFloat(1.0f, 0.0f));

            final ObjectAnimator object = ObjectAnimator.ofPropertyValuesHolder(bg, p1, p2);
            object.setInterpolator(new LinearInterpolator());
            object.setDuration(10000);

            object.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });

            object.start();

            //out缩小、移动并淡出
            PropertyValuesHolder p3 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat((float) 0, 1.0f),
                    Keyframe.ofFloat(0.2f, 0.8f),
                    Keyframe.ofFloat(0.4f, 0.6f),
                    Keyframe.ofFloat(0.6f, 0.4f),
                    Keyframe.ofFloat(0.8f, 0.2f),
                    Keyframe.ofFloat(1.0f, (float) 0)
            );

            PropertyValuesHolder p4 = PropertyValuesHolder.
                    ofKeyframe(View.SCALE_Y,
                            Keyframe.ofFloat((float) 0, 1.0f),
                            Keyframe.ofFloat(0.2f, 0.8f),
                            Keyframe.ofFloat(0.4f, 0.6f),
                            Keyframe.ofFloat(0.6f, 0.4f),
                            Keyframe.ofFloat(0.8f, 0.2f),
                            Keyframe.ofFloat(1.0f, (float) 0)
                    );

            // out travels toward endPosition in five equal integer steps that match the scale
            // keyframes. Integer division drops the remainder: startX 100 and endX 352 give steps
            // of 50, so out stops at offset 250, 2 px short.
            int startX = starPosition[0];
            int endX = endPosition[0];
            int instanceX = (endX - startX) / 5;
            PropertyValuesHolder p5 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                    Keyframe.ofFloat((float) 0, 0.0f),
                    Keyframe.ofFloat(0.2f, instanceX),
                    Keyframe.ofFloat(0.4f, instanceX * 2),
                    Keyframe.ofFloat(0.6f, instanceX * 3),
                    Keyframe.ofFloat(0.8f, instanceX * 4),
                    Keyframe.ofFloat(1.0f, instanceX * 5)
            );

            int startY = starPosition[1];
            int endY = endPosition[1];
            int instanceY = (endY - startY) / 5;
            PropertyValuesHolder p6 = PropertyValuesHolder.
                    ofKeyframe(View.TRANSLATION_Y,
                            Keyframe.ofFloat((float) 0, 0.0f),
                            Keyframe.ofFloat(0.2f, instanceY),
                            Keyframe.ofFloat(0.4f, instanceY * 2),
                            Keyframe.ofFloat(0.6f, instanceY * 3),
                            Keyframe.ofFloat(0.8f, instanceY * 4),
                            Keyframe.ofFloat(1.0f, instanceY * 5)
                    );

            // Alpha keyframes begin at fraction 0.3 at full opacity and fall to 0 at the end, so
            // out is fully transparent when it reaches its target.
            PropertyValuesHolder p7 = PropertyValuesHolder.
                    ofKeyframe(View.ALPHA,
                            Keyframe.ofFloat(0.3f, 1.0f),
                            Keyframe.ofFloat(0.5f, 0.7f),
                            Keyframe.ofFloat(0.7f, 0.4f),
                            Keyframe.ofFloat(0.9f, 0.2f),
                            Keyframe.ofFloat(1.0f, 0.0f)
                    );

            // out waits 1.5 s, then shrinks, moves and fades within 500 ms. The listener added
            // below uses this animator's start to launch the remaining stages.
            final ObjectAnimator object4 = ObjectAnimator.ofPropertyValuesHolder(out, p3, p4, p5, p6, p7);
            object4.setInterpolator(new LinearInterpolator());
            object4.setStartDelay(1500);
            object4.setDuration(500);

            //bg1出现
            PropertyValuesHolder p10 = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                    Keyframe.ofFloat((float) 0, 0.0f),
                    Keyframe.ofFloat(1.0f, 1.0f)
            );

            final ObjectAnimator object5 = ObjectAnimator.ofPropertyValuesHolder(bg1, p10);
            object5.setInterpolator(new LinearInterpolator());
            object5.setDuration(500);


            // bg1 is made visible only when its fade from 0 begins, so it does not show before the
            // fade-in.
            object5.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    bg1.setVisibility(View.VISIBLE);
                }
            });

            //出现hand
            PropertyValuesHolder p11 = PropertyValuesHolder.
                    ofKeyframe(View.TRANSLATION_X,
                            Keyframe.ofFloat((float) 0, -DensityUtil.dp2px(hand.getContext(), 40.0f)),
                            Keyframe.ofFloat(0.2f, -DensityUtil.dp2px(hand.getContext(), 32.0f)),
                            Keyframe.ofFloat(0.8f, -DensityUtil.dp2px(hand.getContext(), 8.0f)),
                            Keyframe.ofFloat(1.0f, -DensityUtil.dp2px(hand.getContext(), 1.0f))
                    );

            PropertyValuesHolder p12 = PropertyValuesHolder.
                    ofKeyframe(View.TRANSLATION_Y,
                            Keyframe.ofFloat((float) 0, DensityUtil.dp2px(hand.getContext(), 40.0f)),
                            Keyframe.ofFloat(0.2f, DensityUtil.dp2px(hand.getContext(), 34.0f)),
                            Keyframe.ofFloat(0.8f, DensityUtil.dp2px(hand.getContext(), 16.0f)),
                            Keyframe.ofFloat(1.0f, DensityUtil.dp2px(hand.getContext(), 8.0f))
                    );


            // hand moves from 40 dp left and 40 dp below its place to 1 dp left and 8 dp below
            // over 500 ms, passing through the keyframes at 0.2 and 0.8.
            final ObjectAnimator object6 = ObjectAnimator.ofPropertyValuesHolder(hand, p11, p12);
            object6.setInterpolator(new LinearInterpolator());
            object6.setDuration(500);


            //按钮
            PropertyValuesHolder p14 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                    Keyframe.ofFloat(0, DensityUtil.dp2px(button.getContext(), 15.0F)),
                    Keyframe.ofFloat(1.0f, (float) 0));

            // The button rises from 15 dp below its place to 0, the same motion as slideButton
            // with isRight.
            final ObjectAnimator object7 = ObjectAnimator.ofPropertyValuesHolder(button, p14);
            object7.setInterpolator(new LinearInterpolator());
            object7.setDuration(500);

            // When out's animation starts, bg's rotation is ended and the bg1 fade, hand slide and
            // button rise all start together. When out finishes, the whole animationLayout is
            // hidden, which is why each run first makes it visible and resets out.
            object4.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    object.end();
                    object5.start();
                    object6.start();
                    object7.start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    animationLayout.setVisibility(View.GONE);
                }
            });

            object4.start();
        } catch (Exception e) {
            // Any runtime failure, including a null or too-short position array, is logged here
            // and the rest of the sequence is abandoned.
            Logger.error("相亲接口", "展示上麦红包动画报错:" + e.getMessage());
        }


    }


    /**
     * Rotation alternates between -degree and +degree at every tenth of the cycle and returns to 0
     * at the end, repeating forever. With degree 5 and duration 1000 it reverses between -5° and
     * 5° every 100 ms. The animator is not stored, so cancelCurrentAnimation does not stop it.
     */
    public static void shakeView(View viewShake, float degree, long duration) {
        if (viewShake == null)
            return;
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat((float) 0, 0),
                Keyframe.ofFloat((float) 0.1, -degree), Keyframe.ofFloat((float) 0.2, degree),
                Keyframe.ofFloat((float) 0.3, -degree), Keyframe.ofFloat((float) 0.4, degree),
                Keyframe.ofFloat((float) 0.5, -degree), Keyframe.ofFloat((float) 0.6, degree),
                Keyframe.ofFloat((float) 0.7, -degree), Keyframe.ofFloat((float) 0.8, degree),
                Keyframe.ofFloat((float) 0.9, -degree), Keyframe.ofFloat((float) 1.0, (float) 0));

        ObjectAnimator carAnimator = ObjectAnimator.ofPropertyValuesHolder(viewShake, propertyValuesHolder);
        carAnimator.setRepeatCount(ValueAnimator.INFINITE);
        carAnimator.setDuration(duration);
        carAnimator.start();
    }

    /**
     * Slides the view in from 60 dp right of its place to 0, or out from 0 to 60 dp right, in 500
     * ms. It returns early without context because dp2px needs it. The "translationX" name is
     * resolved to the view's setter by reflection.
     */
    public static void slideHorizontal(Context context, View view,
                                       boolean slideIn) {
        if (context == null)
            return;

        if (slideIn) {
            ObjectAnimator slideInAnimation = new ObjectAnimator();
            slideInAnimation = ObjectAnimator.ofFloat(view, "translationX",
                    new float[]{DensityUtil.dp2px(context, 60.0F),
                            0.0f});
            slideInAnimation.setDuration(500);
            slideInAnimation.start();
        } else {
            ObjectAnimator slideOutAnimation = new ObjectAnimator();
            slideOutAnimation = ObjectAnimator.ofFloat(view, "translationX",
                    new float[]{0.0f, DensityUtil.dp2px(context, 60.0F)});
            slideOutAnimation.setDuration(500);
            slideOutAnimation.start();
        }
    }

    /**
     * Same as slideHorizontal, but the offset is 245 dp to the left, so translationX is negative.
     */
    public static void slideHorizontalPanel(Context context, View view,
                                            boolean slideIn) {
        if (context == null)
            return;

        DensityUtil.getScreenWidth(context);

        if (slideIn) {
            ObjectAnimator slideInAnimation = new ObjectAnimator();
            slideInAnimation = ObjectAnimator.ofFloat(view, "translationX",
                    new float[]{-DensityUtil.dp2px(context, 245.0F),
                            0.0f});
            slideInAnimation.setDuration(500);
            slideInAnimation.start();
        } else {
            ObjectAnimator slideOutAnimation = new ObjectAnimator();
            slideOutAnimation = ObjectAnimator.ofFloat(view, "translationX",
                    new float[]{0.0f, -DensityUtil.dp2px(context, 245.0F)});
            slideOutAnimation.setDuration(500);
            slideOutAnimation.start();
        }
    }

}

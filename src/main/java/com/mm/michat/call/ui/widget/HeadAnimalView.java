/*
 * Spawns circular avatar images at random positions inside the layout, each one fading and scaling
 * in, then fading out and removing itself. A main-thread handler runs tickRunnable, which calls
 * addHeadView every four seconds while running is true. enableAnimation and disableAnimation set
 * that flag and schedule or cancel the tick. onMeasure must run first: it fixes the width, height
 * and radius bounds that addHeadView needs to place a view. Images come from headphoneUrls when
 * that list is non-empty and are loaded with Glide; otherwise they come from the bundled drawables
 * in avatarResIdList.
 */
package com.mm.michat.call.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import unnamed.AppStateManager;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import androidx.annotation.NonNull;
import unnamed.Logger;
import androidx.annotation.Nullable;

public class HeadAnimalView extends ConstraintLayout {

    private static final String TAG = "HeadAnimalView";


    /**
     * Read by tickRunnable on every tick; only enableAnimation and disableAnimation change it, so
     * start() alone runs a single tick unless one of them has set it to true.
     */
    private boolean running = false;
    // 控件宽高，只在首次测量时计算
    private int width;
    private int height;
    // 头像最大值最小值
    private int maxRadius;
    private int minRadius;
    // 头像地址
    private Integer avatarResIds[] = {R.drawable.ic_match_avatar_1, R.drawable.ic_match_avatar_2, R.drawable.ic_match_avatar_3, R.drawable.ic_match_avatar_4, R.drawable.ic_match_avatar_5, R.drawable.ic_match_avatar_6, R.drawable.ic_match_avatar_7, R.drawable.ic_match_avatar_8, R.drawable.ic_match_avatar_9, R.drawable.ic_match_avatar_10};
    // 网络头像地址
    public List<String> headphoneUrls = new ArrayList<>();

    /**
     * Fixed-size list view over avatarResIds, used when there are no network URLs.
     */
    public List<Integer> avatarResIdList = Arrays.asList(avatarResIds);

    public Context context;
    public HeadAnimalView(Context context) {
        super(context);
        this.context = context;
    }

    public HeadAnimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HeadAnimalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    /**
     * Round-robin positions into headphoneUrls and avatarResIdList; they persist across ticks and
     * are reset to 0 when they pass the end of their list.
     */
    public int urlIndex = 0;
    public int avatarIndex = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself before adding a view, so the four-second cadence keeps going even if
     * addHeadView returns early.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                handler.postDelayed(this, 4 * 1000);
                addHeadView();
            } else {
                handler.removeCallbacks(tickRunnable);
            }
        }
    };


    /**
     * Stores the caller's list reference as given; passing null or an empty list makes addHeadView
     * use the bundled drawables.
     */
    public void setmMatchHeadphoList(List<String> urlList){
        headphoneUrls = urlList;
    }

    /**
     * Standard MeasureSpec resolution: UNSPECIFIED uses the default, AT_MOST caps the default at
     * the spec size, and EXACTLY or any other mode takes the spec size.
     */
    private int measureDimension(int measureSpec, int defaultMeasure) {
        int result = 0;
        // Decode the measurement specifications.
        int specSize = MeasureSpec.getSize(measureSpec);// Defines
        // the
        // dimensions
        // of
        // this
        // measurement
        int specMode = MeasureSpec.getMode(measureSpec);// Defines a common
        // standard for
        // measuring (size,
        // padding, etc.
        // specified by the
        // upper level
        // parent)
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultMeasure;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultMeasure);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only until both dimensions are non-zero, so later measure passes, for example after
        // a size change, keep the first values.
        if ((width == 0) || (height == 0)) {
            int defaultWidth = getSuggestedMinimumWidth();// 能设置的最小宽度
            int defaultHeight = getSuggestedMinimumHeight();// 设置的最小高度
            width = measureDimension(widthMeasureSpec, defaultWidth);
            height = measureDimension(heightMeasureSpec, defaultHeight);
            Log.i(TAG, "----------onMeasure---------mWidth=" + width + ",mHeight=" + height);
            // 头像最大值最小值
            maxRadius = width / 8;
            minRadius = width / 12;
            Log.i(TAG, "----------onMeasure---------maxRadius=" + maxRadius + ",minRadius=" + minRadius);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending tick but leaves running unchanged, so a later enableAnimation is
        // what restarts spawning.
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Returns a value in [min, max], or -1 when either bound is not positive or max is below min. The guard also keeps
     * nextInt from getting a non-positive bound. For example, with min=10 and max=30, nextInt
     * gives 0..29, % 21 gives 0..20, and adding 10 gives 10..30.
     */
    public int randomInRange(int min, int max) {
        //要控制范围不能超过浮动宽度
        if (min <= 0) {
            return -1;
        }
        if (max < min) {
            return -1;
        }
        int wid = new Random().nextInt(max);
        return wid % (max - min + 1) + min;
    }

    /**
     * Schedules one tick after one second; it repeats only if running is already true.
     */
    public void start() {
        handler.postDelayed(tickRunnable, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Sets the flag before posting, so the first tick after one second finds running true and
     * keeps rescheduling.
     */
    public void enableAnimation(boolean isVisible2User){
        running = isVisible2User;
        handler.postDelayed(tickRunnable, 1000);
    }

    /**
     * Removing the callback and clearing the flag together stop the loop whether or not a tick is
     * already queued.
     */
    public void disableAnimation(boolean isVisible2User){
        running = isVisible2User;
        handler.removeCallbacks(tickRunnable);
    }

    public synchronized void addHeadView() {
        // Skips spawning while the app is in the background; the tick still reposts, so spawning
        // resumes on return.
        if(!AppStateManager.getInstance().isForeground()){
            return;
        }

        // Keeps the margin at least maxRadius from the left and top and at most maxRadius short of
        // the far edges. With width 960, x falls in 120..840. Before the first measure, maxRadius
        // is 0, so randomInRange returns -1.
        int x = (int) randomInRange(maxRadius, width - maxRadius);
        int y = (int) randomInRange(maxRadius, height - maxRadius);
        int size = randomInRange(minRadius, maxRadius);

        // Any -1 means the bounds were unusable (not yet measured, or the view is too small), so
        // nothing is added.
        if (x == -1 || y == -1 || size == -1) {
            return;
        }
        Log.i(TAG, "----------addHeadView---------x=" + x + ",y=" + y + ",size=" + size);
        CircleImageView imageView = new CircleImageView(context);

        // Pins the view to the parent's top-left corner and positions it purely through the
        // margins.
        LayoutParams params = new LayoutParams(size, size);
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.leftMargin = x;
        params.topMargin = y;
        imageView.setBorderWidth(DensityUtil.dp2px(getContext(), 1f));
        imageView.setBorderColor(Color.WHITE);

        // A non-empty URL list takes priority over the bundled avatars.
        if (headphoneUrls != null && headphoneUrls.size() > 0) {
            String url = null;
            // When the index has passed the end, it wraps to the first URL.
            if (urlIndex > headphoneUrls.size() - 1){
                urlIndex = 0;
                url = headphoneUrls.get(0);
            }else{
                url = headphoneUrls.get(urlIndex);
                urlIndex++;
            }
            // An empty URL skips loading, but the image view is still added and animated without
            // an image.
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .error(R.drawable.head)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }

        } else {
            // Same wrap-around scheme as the URL branch, over the ten bundled drawables.
            int resId = 0;
            if (avatarIndex > avatarResIdList.size() - 1){
                avatarIndex = 0;
                resId = avatarResIdList.get(0);
            }else{
                resId = avatarResIdList.get(avatarIndex);
                avatarIndex++;
            }
            imageView.setImageDrawable(getResources().getDrawable(resId));
        }
        imageView.setLayoutParams(params);
        addView(imageView);
        final CircleImageView finalImageView = imageView;
        // 缩放和透明度的变化
        AnimatorSet set = new AnimatorSet();
        // The long literals widen to float 0 and 1. Scale and alpha grow together over 2000 ms,
        // then a second alpha animator with a 2000 ms delay fades the view out over 1000 ms, for
        // three seconds in total.
        set.play(createFloatAnimator(imageView, "scaleX", 0l, 1l, 2000, 0))
                .with(createFloatAnimator(imageView, "scaleY", 0l, 1l, 2000, 0)).with(createAlphaAnimator(imageView, 0l, 1l, 2000, 0))
                .with(createAlphaAnimator(imageView, 1l, 0l, 1000, 2000));
        set.start();
        // Registered after start(), which still works because the end event only fires after the
        // three-second set finishes.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.debug("VerticalFragment", "removeViewInLayout" + finalImageView);
                // Clearing the drawable before removeView drops the view's reference to the loaded
                // bitmap.
                finalImageView.setImageDrawable(null);
                removeView(finalImageView);
            }
        });
    }

    /**
     * Each create method returns an unstarted animator with a linear interpolator, the given start
     * delay and the given duration; the caller combines and starts it.
     */
    public ObjectAnimator createTranslationXAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationX", new float[]{start, end});
        translationAnim.setInterpolator(new LinearInterpolator());
        translationAnim.setStartDelay(delay);
        translationAnim.setDuration(duration);
        return translationAnim;
    }

    public ObjectAnimator createTranslationYAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{start, end});
        translationAnim.setInterpolator(new LinearInterpolator());
        translationAnim.setStartDelay(delay);
        translationAnim.setDuration(duration);
        return translationAnim;
    }

    /**
     * Same as createFloatAnimator with the property fixed to alpha, so start and end are opacities
     * from 0 to 1.
     */
    public ObjectAnimator createAlphaAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{start, end});
        translationAnim.setInterpolator(new LinearInterpolator());
        translationAnim.setStartDelay(delay);
        translationAnim.setDuration(duration);
        return translationAnim;
    }

    /**
     * propertyName must name a float setter on the view, such as scaleX, for ObjectAnimator to
     * drive it.
     */
    public ObjectAnimator createFloatAnimator(View view, String propertyName, float start, float end, long duration, long delay) {
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, propertyName, new float[]{start, end});
        translationAnim.setInterpolator(new LinearInterpolator());
        translationAnim.setStartDelay(delay);
        translationAnim.setDuration(duration);
        return translationAnim;
    }

    public ObjectAnimator createRotationAnimator(View view, long duration, long delay, Float rotation) {
        // Given a single value, ObjectAnimator animates from the view's current rotation to that
        // value; the inline interpolator returns its input, which makes the motion linear.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view, "rotation", new float[]{rotation});
        rotateAnim.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        rotateAnim.setStartDelay(delay);
        rotateAnim.setDuration(duration);
        return rotateAnim;
    }


}

/*
 * Draws a horizontal progress bar as rounded rectangles: a grey unreached track, an orange reached
 * part and, optionally, a dot and a percentage label at the progress edge. Colours, text size, bar
 * height and style come from XML attributes, with code defaults as fallbacks. onMeasure sizes the
 * track and progressWidth, and onDraw scales getProgress() over getMax() into that width.
 * setExtendProgress and setProgressNum animate changes through ProgressBarAnim, which calls
 * setProgress each frame and notifies OnAnimProgressListener. The view's tag is an int flag that
 * ProgressBarAnim reads to skip the frame that follows the final one.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import com.mm.michat.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    private static final int DEFAULT_TEXT_SIZE_SP = 1;
    public final static int DEFAULT_MODE = 0;
    private static final int DEFAULT_DOT_COLOR = 0xff3f51b5;
    private static final int DEFAULT_BAR_HEIGHT_DP = 2;
    private static final int DEFAULT_OFFSET = 2;

    private ProgressBarAnim anim;
    /**
     * Distance the running animation adds on top of currentProgress, not an absolute value.
     */
    private float targetProgress;
    /**
     * Start value for the next animation; only onAnimationEnd in setExtendProgress moves it
     * forward.
     */
    private float currentProgress;

    private OnAnimProgressListener listener;
    public int textColor, unreachedColor, progressWidth;
    public Paint paint;
    private float startX;
    /**
     * 未到达部分（背景）的Rect
     */
    private RectF bgRect;
    /**
     * 已到达部分的Rect
     */
    private RectF progressRect;

    /*
    * 已到达部分的颜色
    * */
    public int reachedColor;

    public int textSize;
    /**
     * 进度条的高度
     */
    public int barHeight;

    public int minHeight;
    /**
     * 圆点的颜色
     */
    public int dotColor;
    public boolean showText = true;

    /**
     * 是否在已到达部分的末端显示圆点
     */
    public boolean showDot = false;

    private boolean hideUnreached = false;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * EXACTLY returns the given size; otherwise the result is the largest of barHeight, minHeight
     * and text height plus vertical padding, capped by size under AT_MOST.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        // 获得高度的测量模式
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // 获得高度的大小
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // 高度取进度条高度、最小高度和文字高度中的最大值
            float textHeight = paint.descent() - paint.ascent();
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(barHeight,
                            minHeight), Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                // 如果是AT_MOST，则不能超过给定的高度
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * 获取所有自定义属性
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);
        textColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, Color.parseColor("#ffffff"));
        textSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);
        dotColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_dot_color, Color.parseColor("#00000000"));
        reachedColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, Color.parseColor("#FF7A20"));
        unreachedColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, Color.parseColor("#D8D8D8"));
        barHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_bar_height, barHeight);
        minHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_min_height, minHeight);
        int mode = ta.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_style, DEFAULT_MODE);
        // Any style other than DEFAULT_MODE hides the percentage text.
        if (mode != DEFAULT_MODE) {
            showText = false;
        }

        ta.recycle();
        dpToPx(DEFAULT_OFFSET / 2);
        dpToPx(DEFAULT_OFFSET / 2);
    }

    /**
     * Scales by screen density: 2 dp on a density-3 display gives 6 px, truncated to int.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        // Defaults are set before initAttrs because it passes textSize, barHeight and minHeight as
        // its fallback values.
        textSize = spToPx(DEFAULT_TEXT_SIZE_SP);
        barHeight = dpToPx(DEFAULT_BAR_HEIGHT_DP);
        minHeight = dpToPx(DEFAULT_BAR_HEIGHT_DP);
        dotColor = DEFAULT_DOT_COLOR;
        // 获取自定义的属性
        this.initAttrs(attrs);
        // The paint is set up after initAttrs, so attribute values take effect rather than the
        // defaults.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        bgRect = new RectF();
        progressRect = new RectF();
        anim = new ProgressBarAnim();
        // ProgressBarAnim casts getTag() to int, so a tag must exist before any animation runs.
        setTag(0);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        //当前进度百分比
        float ratio = getProgress() * 1.0f / getMax();
        //已到达进度的X坐标
        float progressX = (int) (progressWidth * ratio);
        //当前进度文字
        String progressStr = getProgress() + "%";
        //文字宽度
        float textWidth = paint.measureText(progressStr);
        //文字高度的一半
        float textHeightHalf = (paint.descent() + paint.ascent()) / 2;
        // All operands are ints, so the halving truncates: barHeight 5 with no padding gives 2.
        float bgRadius = (barHeight + getPaddingBottom() + getPaddingTop()) / 2;

        // 绘制未到达部分的背景
        if (!hideUnreached) {
            paint.setColor(unreachedColor);
            canvas.drawRoundRect(bgRect, 25f, 25f, paint);
        }

        if (progressX > -1) {
            paint.setColor(reachedColor);
            // Uses the same vertical extent as bgRect in onMeasure, so the reached part lines up
            // with the track.
            progressRect.set(0, 0 - getPaddingTop() - getPaddingBottom(), progressX, barHeight - getPaddingBottom());
            canvas.drawRoundRect(progressRect, 25f, 25f, paint);
        }


        // 画已到达的圆点
        if (showDot) {
            paint.setColor(dotColor);
            canvas.drawCircle(progressX, 0, bgRadius, paint);
        }

        // 画进度百分比

        if (showText) {
            paint.setColor(textColor);
            // Centres the label on the progress edge, then shifts it 50 px further left.
            canvas.drawText(progressStr, progressX - textWidth / 2 - 50, -textHeightHalf, paint);
        }


    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes straight from the spec and the measured height is barHeight; progressWidth
        // and bgRect are derived from these for onDraw.
        int width = MeasureSpec.getSize(widthMeasureSpec);// 得到view的宽度
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, barHeight);
        //绘制区域的长度
        progressWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        bgRect.set(0, 0 - getPaddingTop() - getPaddingBottom(), progressWidth, barHeight - getPaddingBottom());
    }

    public interface OnAnimProgressListener {
        void onProgress(float progress);
    }

    /**
     * 设置当前进度值，并有动画
     *
     * @param progress 进度值
     */
    public void setExtendProgress(final float progress) {
        //当进度大于0时并和旧值不一样时才触发动画效果
        if (progress > 0 && progress != currentProgress) {
            // From 30 to 80 this gives 50, animated over 200 ms; from 30 back to 20 it is
            // negative, so the bar restarts at 0 and animates by 20.
            targetProgress = progress - currentProgress;
            //targetProgress可能会是负数
            //当targetProgress < 0时，从0开始动画到新的进度值
            if (targetProgress < 0) {
                targetProgress = progress;
                currentProgress = 0;
            }
            // This runs after any reset to 0, so backward moves and the very first move get
            // duration 0 and jump straight to the value.
            if (currentProgress != 0) {
                anim.setDuration(200);
            } else {
                anim.setDuration(0);
            }
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only a finished animation advances the start point for the next call.
                    currentProgress = progress;
                }
            });
            setTag(0);
            startAnimation(anim);
        }
        //当进度为0时直接赋值
        else if (progress == 0) {
            // Zero skips the animation and leaves currentProgress unchanged; negative values and
            // repeats of currentProgress are ignored.
            setProgress(0);
        }
    }

    public void setOnAnimProgressListener(OnAnimProgressListener listener) {
        this.listener = listener;
    }

    public void setProgressNum(final float progress, int duration) {
        // The bar ends at currentProgress plus this value, because currentProgress is not reset
        // here or updated afterwards.
        targetProgress = progress;
        anim.setDuration(duration);
        // Clears the end flag so the first frame of the new run is drawn.
        setTag(0);
        startAnimation(anim);
    }

    public class ProgressBarAnim extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if ((int) getTag() != 1) {
                // getMax cancels out, leaving currentProgress plus the elapsed share of
                // targetProgress: halfway from 30 by 50 gives 55.
                int done = (int) (currentProgress + interpolatedTime * getMax() * targetProgress / getMax());
                if (listener != null) {
                    listener.onProgress(done);
                }
                setProgress((int) done);
                postInvalidate();
                // The tag becomes 1 only when interpolatedTime reaches 1.0, so the next call takes
                // the else branch, does no work and clears the flag.
                setTag((int) interpolatedTime);
            } else {
                setTag(0);
                return;
            }
        }
    }
}

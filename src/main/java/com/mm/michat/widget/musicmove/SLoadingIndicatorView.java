/*
 * View that shows an animated loading indicator whose drawing and animation come from a
 * DelayedIndicatorController. Every constructor calls readAttributes, which reads an indicator
 * index and a fill color, builds the paint and, through applyIndicator, creates the controller
 * with per-bar start delays and points it at this view. The first onLayout builds the animators.
 * After that, startIndicator, endIndicator, window attach and detach, and visibility changes
 * start, end or cancel them. onDraw hands the paused flag and the paint to the controller. Before
 * the first layout the animator list is null, so start requests have no effect.
 */
package com.mm.michat.widget.musicmove;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.mm.michat.R;

import unnamed.DelayedIndicatorController;
import unnamed.PausableIndicatorController;


public class SLoadingIndicatorView extends View {

    /**
     * This value is 0
     */
    public static final int FIRST_INDEX =0;
    /**
     * This value is 1
     */
    public static final int SECOND_INDEX =1;
    /**
     * This value is 2
     */
    public static final int THIRD_INDEX =2;
    /**
     * This value is 3
     */
    public static final int FOURTH_INDEX= 3;
    public static final int DEFAULT_COUNT =4;
    private static final String TAG = SLoadingIndicatorView.class.getSimpleName();
    public static final int DEFAULT_SIZE_DP = 45;
    public Paint paint;
    /**
     * Read from attribute index 0; the value DEFAULT_COUNT (4) creates the delayed controller, and
     * other values fall back to the same controller.
     */
    public int indicatorIndex;
    private boolean animateOnVisible = true;
    public BaseIndicatorController controller;
    public int color;
    /**
     * Set on the first onLayout. It guards animator creation and the restarts in
     * onAttachedToWindow and startIfLaidOut.
     */
    private boolean laidOut;
    /**
     * Starts true unless the two-argument constructor passes false; onDraw copies it into the
     * controller before each draw.
     */
    private boolean paused = true;
    private boolean visibilityOverridden;

    public SLoadingIndicatorView(Context context) {
        super(context);
        readAttributes(null, 0);
    }


    public SLoadingIndicatorView(Context context,boolean pause) {
        super(context);
        this.paused = pause;
        readAttributes(null, 0);
    }

    private void applyIndicator() {
        // Only readAttributes calls this, from a constructor, while controller is still null. So
        // the branch is always taken and a new controller is always created.
        if (indicatorIndex ==DEFAULT_COUNT || controller == null){
            // Delays per bar, in order 100, 300, 100, 400; the array size matches DEFAULT_COUNT.
            int[] mDelay = new int[4];
            this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int viewHeight = this.getMeasuredHeight();
            for(int i = 0; i < DEFAULT_COUNT; ++i) {
                switch(i) {
                    case 0:
                        mDelay[i] = 100;
                        break;
                    case 1:
                        mDelay[i] = 300;
                        break;
                    case 2:
                        mDelay[i] = 100;
                        break;
                    case 3:
                        mDelay[i] = 400;
                }
                Log.i(TAG, "applyIndicator: " + mDelay[i]);
            }
            controller = new DelayedIndicatorController(mDelay,paused,getContext());
            bringToFront();
        }
        // Gives the controller a weak reference back to this view for size and redraw requests.
        controller.setTarget(this);
    }

    private int dpToPx(int dp) {
        // Density is cast to int before multiplying, so at density 2.75 a 45 dp value gives 2 × 45
        // = 90 px.
        return (int)getContext().getResources().getDisplayMetrics().density * dp;
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.SLoadingIndicatorView);
        // FIRST_INDEX and SECOND_INDEX are used as positions in the styleable array, so the
        // attribute order in that declaration matters.
        indicatorIndex = typedArray.getInt(FIRST_INDEX,DEFAULT_COUNT);
        color = typedArray.getColor(SECOND_INDEX, getResources().getColor(R.color.white));
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        applyIndicator();
    }

    /**
     * Example: with a default of 90, AT_MOST 60 gives 60, EXACTLY 200 gives 200, and UNSPECIFIED
     * gives 90.
     */
    private int resolveMeasure(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode){
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(defaultSize,size);
        }

        return defaultSize;
    }

    public void prepareAnimators() {
        controller.initAnimators();
    }

    /**
     * The cast throws ClassCastException unless the controller is a PausableIndicatorController.
     * The flag is pushed on every draw, so setIsPause takes effect on the next frame.
     */
    public void drawIndicator(Canvas canvas) {
        ((PausableIndicatorController)controller).paused =paused;
        controller.drawIndicator(canvas,paint);
    }

    public void cancelIndicator() {
        if (controller != null) {
            controller.applyAnimStatus(BaseIndicatorController.AnimStatus.CANCEL);
        }
    }

    public BaseIndicatorController getController() {
        return controller;
    }

    public void startIfLaidOut(){
        // Animators exist only after the first layout, so earlier calls are skipped.
        if (laidOut){
            if (controller != null) {
                controller.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
            }
        }
    }

    // 开始
    public void startIndicator(){
        paused = false;
        controller.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
    }

    // 暂停
    public void endIndicator(){
        // Animator.end jumps running animators to their final values rather than freezing them
        // where they are.
        paused = true;
        controller.applyAnimStatus(BaseIndicatorController.AnimStatus.END);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(laidOut){
            // Restarts the animators on re-attach after a detach ended them; on the first attach
            // laidOut is still false.
            controller.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.applyAnimStatus(BaseIndicatorController.AnimStatus.END);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut){
            laidOut = true;
            prepareAnimators();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = dpToPx(45);
        int height = dpToPx(45);
        width = this.resolveMeasure(width, widthMeasureSpec);
        height = this.resolveMeasure(height, heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 8 is View.GONE; INVISIBLE (4) and VISIBLE both go to startIfLaidOut.
        if (visibility ==8){
            this.cancelIndicator();
        }else{
            this.startIfLaidOut();
        }
    }

    public void setIsPause(boolean isPause){
        this.paused = isPause;
        // Only the flag changes here; animators keep their state, and the controller sees the new
        // value on the redraw this requests.
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change does anything, so repeated calls with the same value neither restart
        // nor end the animation.
        if (this.getVisibility() != visibility) {
            super.setVisibility(visibility);
            // VISIBLE starts the animators; GONE (8) and INVISIBLE (4) end them.
            if (visibility !=8 && visibility !=4) {
                controller.applyAnimStatus(BaseIndicatorController.AnimStatus.START);
            } else {
                controller.applyAnimStatus(BaseIndicatorController.AnimStatus.END);
            }
        }
    }

    public void setVisibility(int visibility, boolean isVisible) {
        this.visibilityOverridden = true;
        this.animateOnVisible = isVisible;
        this.setVisibility(visibility);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, defStyleAttr);
    }

}

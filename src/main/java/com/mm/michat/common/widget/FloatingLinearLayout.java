/*
 * Lets a relative layout be dragged by handling touches in dispatchTouchEvent. Once a move goes
 * past 3 pixels, it moves itself, clamps to the bounds from initSize or the setters, and stores
 * the position in its own layout params. On release or cancel its left margin snaps to the right
 * edge. Touches that never became a drag fall through to normal dispatch, so children still get
 * taps.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import unnamed.DensityUtil;
import androidx.annotation.Nullable;
import unnamed.OnItemActionListener;

public class FloatingLinearLayout extends RelativeLayout {

    /**
     * Touch-down point in view-local coordinates.
     */
    private int downX = 0, downY = 0;
    private int viewWidth=0, viewHeight=0;

    /**
     * Placeholder bounds until initSize replaces them from the display metrics.
     */
    private int screenWidth=720,minTop=0;
    private int screenHeight=1280;
    private RelativeLayout.LayoutParams layoutParams;
    private boolean moved=false;
    private OnItemActionListener callback;
    private int lastTop;


    public FloatingLinearLayout(Context context) {
        super(context);
        initSize(context);
    }

    public FloatingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSize(context);
    }

    public FloatingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The parent may not intercept while handleTouch runs. Only when it reports no drag is
        // this lifted and the event dispatched normally.
        getParent().requestDisallowInterceptTouchEvent(true);
        if(handleTouch(event)){
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(event);
    }

    @Nullable
    private Boolean handleTouch(MotionEvent event) {
        if (isEnabled()) {
            int disX=0,disY=0;
            int x = (int) event.getX(); //获取触点相对其自身左上角的X坐标
            int y = (int) event.getY(); //获取触点相对其自身左上角的Y坐标
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved=false;
                    downX = x;
                    downY = y;
                    viewWidth=getWidth();
                    viewHeight=getHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    disX = x - downX;
                    disY = y - downY;
                    // Offsets of 3px or less on both axes keep moved as it was, so jitter neither
                    // moves the view nor counts as a drag.
                    if(Math.abs(disX)>3||Math.abs(disY)>3){
                        moved=true;
                    }else{
                        return moved;
                    }
                    int left = getLeft() + disX;
                    int top = getTop() + disY;
                    int right = getRight() + disX;
                    int bottom = getBottom() + disY;

                    // Edges are clamped in turn: left to 0, right to screenWidth, top to minTop,
                    // bottom to screenHeight. With minTop 200, screenHeight 1800 and height 186, a
                    // top of 1700 gives bottom 1886, clamped to 1800 with top 1614.
                    if (left < 0) {
                        left =0;
                        right = getWidth()+left;
                    }

                    if (right > screenWidth) {
                        right=screenWidth;
                        left = right- getWidth();
                    }

                    if (top < minTop) {
                        top=minTop;
                        bottom = top+getHeight();
                    }

                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - getHeight();
                    }


                    // layout() moves the view now; the params update keeps it there through later
                    // layout passes.
                    layout(left, top, right, bottom);
                    lastTop=top;
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                    layoutParams.setMargins(left,top, 0, 0);
                    setLayoutParams(layoutParams);
                    break;

                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:
                    // Snaps to the right edge at the current top, using the width captured on
                    // down.
                    layoutParams.leftMargin = screenWidth-viewWidth;
                    layoutParams.topMargin = getTop();
                    layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin, 0, 0);
                    setLayoutParams(layoutParams);

                    break;
            }
        }
        // moved stays true through the up event of a drag, so children do not see that release. It
        // is reset only on the next down.
        return moved;
    }

    private void initSize(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth=outMetrics.widthPixels;
        // The bottom limit is the display height less 56dp.
        screenHeight=outMetrics.heightPixels-DensityUtil.dp2px(context,56);
        minTop= DensityUtil.getStatusBarHeight(context)+DensityUtil.dp2px(context,52);
        viewWidth=DensityUtil.dp2px(context,174);
        viewHeight=DensityUtil.dp2px(context,62);
        // The params use a fixed 174 by 62 dp size, not the measured size.
        layoutParams=new RelativeLayout.LayoutParams(viewWidth,viewHeight);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setCallback(OnItemActionListener callback) {
        this.callback = callback;
    }


}

/*
 * Turns a horizontal drag that starts near a screen edge into position updates and a settle
 * animation that hides or shows content. A down inside the edge zone for the current clearSide
 * starts a drag. Each move past the slop sends an adjusted x to the PositionCallback. The up fixes
 * currentX, picks targetX and runs a 200 ms animator that streams interpolated positions. Landing
 * on the far edge fires onClearHide or onClearShow and flips clearSide. setClearSide,
 * setIPositionCallBack and setIClearEvent must all be called before touches arrive, since each is
 * dereferenced without a null check.
 */
package com.mm.michat.zego.widgets.cleanscreen.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.ClearEventListener;
import unnamed.PositionCallback;
import unnamed.ScreenSideContract;

public class ScreenSideView  extends LinearLayout implements ScreenSideContract {

    /**
     * Width in pixels of the edge zone. It is also the slop a drag must exceed from currentX, and
     * the offset that offsetTowardEdge adds or subtracts.
     */
    private final int edgeThreshold=30;

    private final int minX=0;

    /**
     * Position where the last drag settled. It stays fixed while the animator runs, so it serves
     * as the interpolation start, and it becomes targetX at the end.
     */
    private int currentX;

    /**
     * Destination of the settle animation, either screenWidth or minX, as chosen by settleToEdge.
     */
    private int targetX;

    private final int screenWidth;

    private ValueAnimator settleAnimator;

    private Constants.Orientation clearSide;

    private PositionCallback positionCallback;

    /**
     * True from an edge-zone down until the settle animation ends or a release within the slop;
     * moves and ups are ignored while it is false.
     */
    private boolean dragging;

    private ClearEventListener clearEventListener;

    public ScreenSideView(Context context){
        this(context,null);
    }

    public ScreenSideView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public ScreenSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        settleAnimator=ValueAnimator.ofFloat(0f,1f).setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The position is currentX + (targetX − currentX) × fraction; e.g. from 470 toward
                // 1080 at fraction 0.5 this gives 775.
                float fraction=(float)animation.getAnimatedValue();
                int distance=targetX-currentX;
                positionCallback.onPositionChanged((int)(currentX+distance*fraction),0);
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a landing on the far edge for the current side fires the listener and flips
                // clearSide, so the next drag must start from the opposite edge.
                if(clearSide.equals(Constants.Orientation.RIGHT)&&targetX==screenWidth){
                    clearEventListener.onClearHide();
                     clearSide = Constants.Orientation.LEFT;
                } else if(clearSide.equals(Constants.Orientation.LEFT)&&targetX==0){
                    clearEventListener.onClearShow();
                    clearSide = Constants.Orientation.RIGHT;
                }
                // currentX takes targetX so the next slop check and offset direction are measured
                // from where the view settled.
                currentX=targetX;
                dragging=false;
            }
        });
    }

    @Override
    public void setClearSide(Constants.Orientation clearSide) {
        this.clearSide = clearSide;
    }

    @Override
    public void setIClearEvent(ClearEventListener clearEventListener) {
        this.clearEventListener = clearEventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int touchX=(int)motionEvent.getX();
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(isInEdgeZone(touchX)){
                    dragging=true;
                    return true;
                }
                // outside the edge zone a down is handled like a move
            case MotionEvent.ACTION_MOVE:
                if(isDragBeyondSlop(touchX)&&dragging){
                    positionCallback.onPositionChanged(offsetTowardEdge(touchX),0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the adjusted x becomes the animation start and settleToEdge picks the
                // target; a release within the slop just ends the drag.
                if(isDragBeyondSlop(touchX)&&dragging){
                    currentX=offsetTowardEdge(touchX);
                    settleToEdge();
                    settleAnimator.start();
                }else{
                    dragging=false;
                }
            default:
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    private boolean isInEdgeZone(int touchX){
        // With clearSide RIGHT a drag must begin at x ≤ 30; with LEFT it must begin above
        // screenWidth − 30, e.g. above 1050 on a 1080-pixel screen.
        if(touchX<=edgeThreshold&&clearSide.equals(Constants.Orientation.RIGHT)
                ||touchX>screenWidth-edgeThreshold&&clearSide.equals(Constants.Orientation.LEFT))
            return true;
        return false;
    }

    @Override
    public void setIPositionCallBack(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    private boolean isDragBeyondSlop(int touchX){
        return Math.abs(currentX-touchX)>edgeThreshold;
    }

    private int offsetTowardEdge(int touchX){
        // The previous settled position, not the touch, picks the direction. With RIGHT and
        // currentX 0 (not above 360 on a 1080 screen), a touch at 500 yields 470.
        if((clearSide.equals(Constants.Orientation.RIGHT)&&currentX>screenWidth/3)
                ||(clearSide.equals(Constants.Orientation.LEFT)&&currentX>screenWidth*2/3))
            return touchX+edgeThreshold;
        else
            return touchX-edgeThreshold;
    }

    private void settleToEdge(){
        // With RIGHT, currentX 470 is above 360, so the target is screenWidth; if neither branch
        // matches, targetX keeps its previous value.
        if(clearSide.equals(Constants.Orientation.RIGHT)&&currentX>screenWidth/3){
            targetX=screenWidth;
        }else if(clearSide.equals(Constants.Orientation.LEFT)&&currentX<screenWidth*2/3){
            targetX=minX;
        }
    }

}

/*
 * Makes a linear layout draggable by hand. It intercepts every touch from its children and moves
 * itself with layout() once the finger has travelled more than 10 pixels from the down point. Each
 * move is clamped to the screen and the new centre is reported to a listener. On release after a
 * drag it replaces its layout params with fixed-size RelativeLayout params at the right edge and
 * the last top. onMeasure refreshes the view size and screen bounds that the move step reads.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.DensityUtil;

public class DragLineLayout extends LinearLayout {
    /**
     * Down coordinates are view-local. Because the view moves under the finger, each move's offset
     * equals the movement since the last layout call.
     */
    private float downX;//手点下去的x和y坐标
    private float downY;
    private int viewWidth;//这个view的宽度和高度
    private int viewHeight;
    private int screenWidth;//屏幕宽度和高度
    private int screenHeight;
    private int minTop=0;
    /**
     * Top of the last clamped move, reused as the top margin when the drag ends.
     */
    private int currentTop;
    private boolean dragging=false;
    /**
     * Size in pixels given to the layout params set after a drag, in place of the measured size.
     */
    private int fixedWidth=0;
    private int fixedHeight=0;
    private OnLocationChangedListener locationListener;
    private Context context;



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes every event from the children, and the parent is asked not to
        // intercept, so all gestures reach onTouchEvent and children get no touches.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void initDimensions(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        minTop= DensityUtil.getStatusBarHeight(context)+DensityUtil.dp2px(context,52);
        // Fixed size of 174 by 62 dp converted to pixels.
        fixedWidth=DensityUtil.dp2px(context,174);
        fixedHeight=DensityUtil.dp2px(context,62);
    }

    public DragLineLayout(Context context) {
        super(context);
        this.context = context;
        initDimensions(context);
    }

    public DragLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimensions(context);
    }

    public DragLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDimensions(context);
    }
    public int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }
    public int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    public boolean isDragging() {
        return dragging;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar height dimension by name.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//测量该view，免得拿不到长宽

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = this.getMeasuredWidth();

        viewHeight = this.getMeasuredHeight();

        screenWidth = getScreenWidth(context);

        // The bottom clamp uses this height, e.g. a 1920px display with a 72px status bar gives
        // 1848.
        screenHeight = getScreenHeight(context)-getStatusBarHeight();

    }



    @Override

    public boolean onTouchEvent(MotionEvent event)

    {

        if (!isEnabled())

        {//不可用状态

            return false;

        }

        switch (event.getAction())

        {

            case MotionEvent.ACTION_DOWN:

                // Each gesture starts as not dragging. Returning true claims the stream so the
                // move events arrive.
                dragging=false;
                downX = event.getX();

                downY = event.getY();

                return true;

            case MotionEvent.ACTION_MOVE:

                float MoveX = event.getX() - downX;//用现在移动的值减去按下的坐标算出偏移量

                float MoveY = event.getY() - downY;

                dragging=false;
                // Offsets of 10px or less on both axes leave the view in place, e.g. (6, -8) is
                // ignored and (12, 3) moves it.
                if (Math.abs(MoveX)> 10 ||Math.abs(MoveY)> 10 ) {
                    dragging=true;
                }else{
                    return dragging;
                }


                // The new bounds are the current ones shifted by the offset, e.g. left 100 with
                // offset 25 gives 125 to 125 + viewWidth.
                int moveleft = (int) (getLeft() + MoveX);

                int moveright = moveleft + viewWidth;

                int movetop = (int) (getTop() + MoveY);
                currentTop=movetop;

                int movebottom = movetop + viewHeight;

                // With a 1080px screen, a left of -20 becomes 0, and a right of 1100 becomes 1080
                // with left at 1080 - viewWidth.
                if (moveleft < 0) {//移到边界要处理

                    moveleft = 0;

                    moveright = moveleft + viewWidth;

                } else if (moveright > screenWidth) {

                    moveright = screenWidth;

                    moveleft = moveright - viewWidth;

                }

                // Top and bottom are both kept inside the screen; currentTop follows the clamped top.
                if (movetop < 0) {

                    movetop = 0;
                    currentTop = movetop;
                    movebottom = viewHeight;

                } else if (movebottom > screenHeight) {

                    movebottom = screenHeight;
                    movetop = movebottom - viewHeight;
                    currentTop = movetop;

                }


                // Centre of the clamped bounds, reported before the view is moved.
                int xLoc=(moveleft + moveright) / 2;
                int yLoc=(movetop + movebottom) / 2;
                if(locationListener!=null){
                    locationListener.onLocationChanged(xLoc,yLoc);
                }

                // layout() only moves the view until the parent's next layout pass, which places
                // it again from its layout params; the release step makes the position stay.
                this.layout(moveleft, currentTop, moveright, movebottom);

                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);//false是恢复正常
                if(dragging){
                    // Snaps to the right edge: the left margin is the screen width minus the
                    // current width, and the top margin is the last dragged top. Returning false
                    // ends the gesture.
                    int fixedLeft=screenWidth-getWidth();
                    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(fixedWidth,fixedHeight);
                    params.setMargins(fixedLeft,currentTop,0,0);
                    setLayoutParams(params);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                setPressed(false);

                break;

            default:

                break;

        }

        return dragging;

    }

    /**
     * Receives the centre of the view in parent coordinates after each drag move.
     */
    public interface  OnLocationChangedListener{
        public void onLocationChanged(float xLoc,float yLoc);
    }

    public void setLocationListener(OnLocationChangedListener locationListener) {
        this.locationListener = locationListener;
    }
}

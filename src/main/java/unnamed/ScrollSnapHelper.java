/*
 * Snaps a RecyclerView to a chosen item after flings and after any scroll comes to rest, leaving
 * subclasses to pick the snap view, the target position and the remaining distance.
 * attachToRecyclerView registers a scroll listener and this object as the fling listener, then
 * aligns once. A fast enough fling becomes a smooth scroll to findTargetSnapPosition; a slow or
 * declined one lets the list move on its own, and the scroll listener calls snapToTargetView when
 * the list goes idle after moving.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

public abstract class ScrollSnapHelper extends RecyclerView.OnFlingListener {
    /**
     * Base rate for snap animations: at 480 dpi the speed is 100 / 480, about 0.21 ms per pixel,
     * so one inch of travel takes about 100 ms before the deceleration adjustment.
     */
    public static final float MILLISECONDS_PER_INCH = 100f;
    public RecyclerView recyclerView;
    /**
     * Created on attach and used only by calculateScrollDistance, which therefore needs an
     * attached list.
     */
    private Scroller scroller;
    // 与RecyclerView绑定的滑动监听
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any non-zero scroll and cleared on idle, so reaching idle without movement does
        // not snap. The snap's own smooth scroll sets it again, and the repeat call at the next
        // idle moves nothing once calculateDistanceToFinalSnap returns zeros.
        public boolean hasPendingSnap = false; // 表示是否有等待停止下来的待办事件
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && hasPendingSnap) //不处于滚动状态
            {
                hasPendingSnap = false;
                snapToTargetView();
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                hasPendingSnap = true; //处于滚动状态
            }
        }
    };

    /**
     * 附加到RecyclerView
     *
     * @param recyclerView 列表，可为null
     * @throws IllegalStateException 如果有通过其他类型绑定到RecyclerView的其他SnapHelper。
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Attaching the same list again does nothing; switching lists first removes the listeners
        // from the old one.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) { //撤销之前的绑定
            detachFromRecyclerView();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            attachScrollListener();
            // The decelerating scroller models how far a fling travels; the first snap aligns the
            // list without waiting for a scroll.
            this.scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            snapToTargetView();
        }
    }

    /**
     * 需要重写的抽象方法：计算视图到目标位置的距离
     *
     * @param layoutManager 布局管理器
     * @return 到目标位置的x、y距离
     */
    @Nullable
    public abstract int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView);

    /**
     * 需要重写的抽象方法：查找到遇到的视图, 如果滚动器在滚动过程中被激活, null应该返回。
     *
     * @param layoutManager 布局管理器
     * @return null 如果找不到视图
     */
    @Nullable
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    /**
     * 在滚动到此行中确定下一项或位置实际上是合适的。
     *
     * @param layoutManager 布局管理器
     * @param velocityX     快速x轴速度
     * @param velocityY     快速y轴速度
     * @return 如果找不到项目，则为负数
     */
    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    /**
     * 与RecyclerView分离
     */
    private void detachFromRecyclerView() {
        this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView.setOnFlingListener(null);
    }

    /**
     * 附加滚动监听器和设置onflinglistener。如果已经设置了另一个onflinglistener，则抛出IllegalStateException。
     *
     * @throws IllegalStateException 如果已设置另一个onflinglistener
     */
    private void attachScrollListener() throws IllegalStateException {
        // A RecyclerView holds a single fling listener, so a second snap helper on the same list
        // is refused here.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(this);
    }

    /**
     * 根据这些参数启动平滑滚动动画。
     *
     * @param layoutManager 布局管理器
     * @param velocityX     快速x轴速度
     * @param velocityY     快速y轴速度
     * @return 如果启动了平滑滚动，则为true
     */
    private boolean startSmoothScrollToSnap(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Scrolling to a target position needs a layout manager that reports scroll direction;
        // without one the fling is handed back to RecyclerView.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        RecyclerView.SmoothScroller smoothScroller = createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        int position = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // NO_POSITION from the subclass declines the snap, and returning false lets RecyclerView
        // fling normally.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    /**
     * @param velocityX int velocityX 负向左,正向右
     * @param velocityY int velocityY 负向上,正向下
     */
    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // RecyclerView calls this only while the helper is its fling listener, which
        // attachScrollListener sets.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        int minFlingVelocity = recyclerView.getMinFlingVelocity();
        // With a minimum of 50, velocities (-30, 200) pass because 200 exceeds it, while (-30, 40)
        // return false; the snap scroller starts only for flings that pass.
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity) &&
                startSmoothScrollToSnap(layoutManager, velocityX, velocityY);
    }

    /**
     * 将布局手动滚动到预定义的位置。
     */
    public void snapToTargetView() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // A null snap view leaves the list where it is, and a zero distance on both axes also
        // skips scrolling.
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    /**
     * 根据速度计算快速滑动的最终距离。
     */
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        final int[] outDist = new int[2];
        // Flings from the origin with unbounded limits, so the final position is the signed
        // distance the velocity alone would cover.
        scroller.fling(0, 0,
                velocityX,
                velocityY,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE);
        outDist[0] = scroller.getFinalX();
        outDist[1] = scroller.getFinalY();
        return outDist;
    }

    /**
     * 创建用于吸附滚动的SmoothScroller。
     */
    @Nullable
    public RecyclerView.SmoothScroller createSnapScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        return createScroller(layoutManager);
    }

    @Deprecated
    @Nullable
    public LinearSmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        // The speed comes from MILLISECONDS_PER_INCH, and the final step is replaced once the
        // target view is laid out.
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Result = MILLISECONDS_PER_INCH/densityDpi
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // After attachToRecyclerView(null) the field is null, and the scroller keeps its
                // default approach to the target.
                if (recyclerView == null) {
                    return;
                }
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // Duration uses the larger axis: dx 120 and dy -300 use 300 pixels; a zero
                // distance gives zero time and leaves the action unchanged.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
        };
    }

}

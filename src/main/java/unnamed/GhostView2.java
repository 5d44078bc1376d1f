package unnamed;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.transition.R;

@SuppressLint("ViewConstructor")
public class GhostView2 extends ViewGroup implements GhostView {
    /**
     * Maps the captured view's parent coordinates into the overlay; when addGhost is given none,
     * calculateMatrix builds it.
     */
    @Nullable
    private Matrix matrix; // 绘制view时使用的matrix
    public final View view; // 捕捉的view
    public ViewGroup startParent; // 需要结束过渡的父布局
    public View ghostView; // 传给startParent.endViewTransition的view
    public int refCount; // 引用计数，refCount<=0 时，会移除ghostView
    /**
     * Runs before each draw of the captured view's tree and asks the ghost to redraw. On the first
     * pass after setParents it ends the start parent's pending transition for ghostView, then
     * clears both fields so this happens once.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            ViewHelper.postInvalidateOnAnimation(GhostView2.this);
            if (startParent != null && GhostView2.this.ghostView != null) {
                startParent.endViewTransition(GhostView2.this.ghostView);
                ViewHelper.postInvalidateOnAnimation(startParent);
                startParent = null;
                GhostView2.this.ghostView = null;
            }
            return true;
        }
    };
    public static GhostView2 addGhost(View view, ViewGroup viewGroup, Matrix matrix) {
        if (!(view.getParent() instanceof ViewGroup)) {
            throw new IllegalArgumentException("Ghosted views must be parented by a ViewGroup");
        }
        GhostOverlay overlay = GhostOverlay.findOverlay(viewGroup);
        // Carries the old count over when a ghost moves to a different overlay: a ghost with
        // refCount 2 in another overlay is removed, the new one starts at 2 and leaves this method
        // at 3.
        int previousRefCount = 0;
        //已经替换的view，可能新的Transition已经开始，不过所选的overlay不一样了
        GhostView2 ghostView = getGhost(view);
        if (ghostView != null) {
            FrameLayout parent = (GhostOverlay) ghostView.getParent();
            if (parent != overlay) {
                previousRefCount = ghostView.refCount;
                parent.removeView(ghostView);
                ghostView = null;
            }
        }
        if (ghostView == null) {
            // A caller-supplied matrix is used as given; only a null one is computed from the
            // current layout.
            if (matrix == null) {
                matrix = new Matrix();
                calculateMatrix(view, viewGroup, matrix);
            }
            ghostView = new GhostView2(view);
            ghostView.setMatrix(matrix);
            // A new GhostOverlay is made for the group when none is found; an existing one is
            // reset with prepareForReuse before the ghost is added.
            if (overlay == null) {
                overlay = new GhostOverlay(viewGroup);
            } else {
                overlay.prepareForReuse();
            }
            // Both the overlay and the ghost get the group's width and height while keeping their
            // own left and top.
            setGhostBounds(viewGroup, overlay);
            setGhostBounds(viewGroup, ghostView);
            overlay.addGhostView(ghostView);
            ghostView.refCount = previousRefCount;
        } else if (matrix != null) {
            ghostView.setMatrix(matrix);
        }
        // Every successful call adds one reference, so each addGhost needs a matching removeGhost.
        ghostView.refCount++;
        return ghostView;
    }
    // 计算view相对于overlayView的matrix
    public static void calculateMatrix(View view, ViewGroup overlayView, Matrix matrix) {
        ViewGroup parent = (ViewGroup) view.getParent();
        matrix.reset();
        ViewStateUtils.transformMatrixToGlobal(parent, matrix); // 转换到全局坐标
        matrix.preTranslate(-parent.getScrollX(), -parent.getScrollY()); // 偏移量
        ViewStateUtils.transformMatrixToLocal(overlayView, matrix); // 转换到overlayView的局部坐标
    }
    // 保持v的左上位置，宽高设为与view相同
    public static void setGhostBounds(View view, View v) {
        ViewStateUtils.setLeftTopRightBottom(v, v.getLeft(), v.getTop(), v.getLeft() + view.getWidth(), v.getTop() + view.getHeight());
    }
    public static GhostView2 getGhost(View view) {
        return (GhostView2) view.getTag(R.id.ghost_view);
    }
    public static void removeGhost(View view) {
        GhostView2 ghostView = getGhost(view);
        if (ghostView != null) {
            // After two addGhost calls refCount is 2: the first removal leaves 1 and the ghost
            // stays, the second reaches 0 and removes it from the overlay, which runs
            // onDetachedFromWindow.
            ghostView.refCount--;
            if (ghostView.refCount <= 0) {
                ((GhostOverlay) ghostView.getParent()).removeView(ghostView);
            }
        }
    }
    // view.setTag(R.id.ghost_view,value)
    public static void setGhostTag(@NonNull View view, @Nullable GhostView2 ghostTag) {
        view.setTag(R.id.ghost_view, ghostTag);
    }
    public GhostView2(View view) {
        super(view.getContext());
        this.view = view;
        // A ViewGroup skips onDraw unless willNotDraw is cleared; with clipping off, the captured
        // view can draw outside the ghost's bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }
    @Override
    public void setParents(ViewGroup startParent, View ghostView) {
        this.startParent = startParent;
        this.ghostView = ghostView;
    }
    public void setMatrix(@NonNull Matrix matrix) {
        this.matrix = matrix;
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag lets getGhost and setVisibility find this ghost from the view; the parent is
        // invalidated so the hidden original stops showing.
        setGhostTag(this.view, this);
        this.view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        ViewStateUtils.setTransitionVisibility(this.view, INVISIBLE);
        if (this.view.getParent() != null) {
            ((View) this.view.getParent()).invalidate();
        }
    }
    @Override
    public void onDetachedFromWindow() {
        // Undoes onAttachedToWindow: stops the pre-draw callbacks, shows the view again and clears
        // its tag.
        this.view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        ViewStateUtils.setTransitionVisibility(this.view, VISIBLE);
        setGhostTag(this.view, null);
        if (this.view.getParent() != null) {
            ((View) this.view.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }
    @Override
    public void onDraw(Canvas canvas) {
        CanvasUtils.enableZ(canvas, true);
        canvas.setMatrix(this.matrix);
        // invalidate is skipped for a view that is not visible, so the view is shown just long
        // enough to mark it dirty, then hidden again before it is drawn here through the matrix.
        ViewStateUtils.setTransitionVisibility(this.view, VISIBLE);
        this.view.invalidate();
        ViewStateUtils.setTransitionVisibility(this.view, INVISIBLE);
        drawChild(canvas, this.view, getDrawingTime());
        CanvasUtils.enableZ(canvas, false);
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getGhost(this.view) == this) {
            // The original shows exactly when the ghost is not visible; the check stops a replaced
            // ghost from changing a view it no longer owns.
            int ghostTag = (visibility == VISIBLE) ? INVISIBLE : VISIBLE;
            ViewStateUtils.setTransitionVisibility(this.view, ghostTag);
        }
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

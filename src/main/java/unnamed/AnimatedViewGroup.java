/*
 * Overlay view group that attaches itself, full size, to a container and holds views and drawables
 * moved there for animation. A tag on the container points to its overlay, so obtain returns the
 * existing overlay or creates a new one. Removing the last child or drawable takes the overlay off
 * the container and clears the tag. Moved views keep their place on screen, drawables are painted
 * over the children, and dispatchTouchEvent always returns false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer laid over a container that holds views and drawables while they animate (e.g. a view
 * flying out of a list): it covers the container, draws its drawables above its children, and
 * does not take touches for itself. One layer per container, found or made by {@link #obtain}.
 */
public class AnimatedViewGroup extends ViewGroup {

    /** Adds (click) and removes (long click) views of the layer. */
    public interface ChildHost {
        void onChildClick(View view);

        void onChildLongClick(View view);
    }

    /**
     * May be null; the overlay is then never attached to a container or taken off one by this
     * class.
     */
    protected final ViewGroup container;
    /**
     * Drawables are painted in the order they were added, with later ones on top.
     */
    protected final List<Drawable> drawables = new ArrayList<>();

    /**
     * A click adds the view to this overlay. A long click removes it, which can detach the overlay
     * once it is empty.
     */
    public final ChildHost childHost = new ChildHost() {
        @Override
        public void onChildClick(View view) {
            addChild(view);
        }

        @Override
        public void onChildLongClick(View view) {
            removeChild(view);
        }
    };

    public AnimatedViewGroup(Context context, ViewGroup container, View childView) {
        super(context);
        this.container = container;
        setWillNotDraw(false);
        // Turned off so that a child moved past the overlay's edge during an animation is still
        // drawn.
        setClipChildren(false);
        if (container != null) {
            // The tag is set before attaching, so obtain finds this overlay from now on;
            // MATCH_PARENT makes it cover the whole container.
            container.setTag(R.id.uikit_animated_layer, this);
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (childView != null) {
            addChild(childView);
        }
    }

    /** The layer of container, made (as a ChildViewManager) on first use. */
    public static AnimatedViewGroup obtain(ViewGroup container) {
        // Returns the overlay already tagged on this container, so repeated obtain calls share one
        // overlay until it empties and clears the tag.
        Object tag = container.getTag(R.id.uikit_animated_layer);
        if (tag instanceof AnimatedViewGroup) {
            return (AnimatedViewGroup) tag;
        }
        return new ChildViewManager(container.getContext(), container, null);
    }

    /** Moves view into the layer (out of its old parent), keeping its place on screen. */
    public void addChild(@NonNull View view) {
        // A view already in this overlay is left where it is.
        if (view.getParent() == this) {
            return;
        }
        // Example: the old parent is at screen (0, 200) and the overlay at (0, 50), so the view
        // shifts down 150 px and stays in the same spot once its position is measured from the
        // overlay.
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int[] from = new int[2];
            int[] to = new int[2];
            parent.getLocationOnScreen(from);
            getLocationOnScreen(to);
            view.offsetLeftAndRight(from[0] - to[0]);
            view.offsetTopAndBottom(from[1] - to[1]);
            // Removed only after the parent's position has been read. A view with no ViewGroup
            // parent is added without any shift.
            parent.removeView(view);
        }
        // onLayout does nothing, so the view keeps its current bounds and offsets instead of being
        // laid out again.
        addView(view);
    }

    public void removeChild(@NonNull View view) {
        removeView(view);
        detachIfEmpty();
    }

    public void addDrawable(@NonNull Drawable drawable) {
        // Duplicates are ignored, so each drawable is drawn only once per frame.
        if (!drawables.contains(drawable)) {
            drawables.add(drawable);
            // The callback lets the drawable invalidate this overlay while it animates, and
            // verifyDrawable accepts it.
            drawable.setCallback(this);
            invalidate();
        }
    }

    public void removeDrawable(@NonNull Drawable drawable) {
        if (drawables.remove(drawable)) {
            drawable.setCallback(null);
            invalidate();
            // An overlay left with no drawables and no children is detached right away.
            detachIfEmpty();
        }
    }

    /** The layer leaves its container once it holds nothing. */
    private void detachIfEmpty() {
        // Called after removing a child and after removing a drawable. An overlay without a
        // container is never taken off anything.
        if (getChildCount() == 0 && drawables.isEmpty() && container != null) {
            container.setTag(R.id.uikit_animated_layer, null);
            container.removeView(this);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without the list check, invalidations coming from the added drawables would be ignored
        // and their animations would not redraw.
        return super.verifyDrawable(who) || drawables.contains(who);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the drawables paint over them, each at its own bounds in
        // the overlay's coordinates.
        super.dispatchDraw(canvas);
        for (Drawable drawable : drawables) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children keep the bounds they were given (they are placed by the animation).
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        // Returning false means the overlay does not consume touches, so they go to the views
        // beneath it and never reach its children.
        return false;
    }
}

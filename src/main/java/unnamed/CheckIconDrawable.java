/*
 * Abstract base for the check-box icons. Subclasses implement draw for a transition progress from
 * 0 to 1 and use the shared anti-aliased paint, the icon size and the two colours kept here.
 * blendColor returns the colour between two ARGB values through one shared ArgbEvaluator, so a
 * subclass can pass its progress with uncheckedColor and checkedColor. bindView and
 * onBoundsChanged store the host view and the last bounds for subclasses to read.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Base of the animated check-box icons: draws the icon for a transition progress from unchecked
 * (0) to checked (1) inside the given square, in the unchecked colour (light gray) blending to the
 * checked colour.
 */
public abstract class CheckIconDrawable {

    /**
     * ArgbEvaluator.evaluate reads only its arguments, so one static instance serves every icon.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    protected final Context context;
    protected final int iconSize;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int checkedColor;
    /**
     * Opaque light gray in ARGB form; it is not final, so subclasses can replace it.
     */
    protected int uncheckedColor = 0xFFDDDDDD;
    /**
     * Area the icon was last drawn in, kept by onBoundsChanged.
     */
    protected final RectF iconBounds = new RectF();
    protected View parentView;

    public CheckIconDrawable(Context context, int iconSize, int color) {
        this.context = context;
        this.iconSize = iconSize;
        this.checkedColor = color;
    }

    public abstract void draw(Canvas canvas, float transitionProgress, float x, float y, float size, View parent);

    /**
     * Remembers the view the icon is drawn in.
     */
    public void bindView(View parent) {
        this.parentView = parent;
    }

    public void onBoundsChanged(RectF rect) {
        // RectF.set copies the four values, so later changes to the caller's rect do not move
        // iconBounds.
        iconBounds.set(rect);
    }

    public int blendColor(float progress, int from, int to) {
        // Progress 0 returns from, progress 1 returns to, and 0.5 gives each ARGB channel halfway
        // between the two. The boxed Integer result is unboxed on return.
        return (Integer) EVALUATOR.evaluate(progress, from, to);
    }
}

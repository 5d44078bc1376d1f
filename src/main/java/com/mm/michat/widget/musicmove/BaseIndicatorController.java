/*
 * Base class for animated indicators. A subclass supplies its animators through createAnimators
 * and its drawing through drawIndicator, and this class keeps the target view and runs the
 * animator list. initAnimators must run before applyAnimStatus, which does nothing while the list
 * is null. The target is held through a weak reference, so width, height and invalidation fall
 * back to 0 or a no-op before setTarget or once the view is gone.
 */
package com.mm.michat.widget.musicmove;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseIndicatorController {

    public static final int DEFAULT_DOT_COUNT =4;
    /**
     * Weak, so holding the controller does not stop the view from being collected.
     */
    private WeakReference<View> targetView;
    private List<Animator> animators;

    public enum AnimStatus {
        START, END, CANCEL
    }

    public BaseIndicatorController(){

    }

    public abstract List<Animator> createAnimators();

    public int getTargetHeight() {
        return getTarget() != null ? getTarget().getHeight() : 0;
    }

    public View getTarget() {
        return targetView != null ? targetView.get() : null;
    }

    public int getTargetWidth() {
        return getTarget() != null ? getTarget().getWidth() : 0;
    }

    public void initAnimators() {
        animators = createAnimators();
    }

    public void invalidateTarget() {
        if (getTarget() != null) {
            // postInvalidate can be called from any thread, unlike invalidate.
            getTarget().postInvalidate();
        }
    }

    public abstract void drawIndicator(Canvas canvas,Paint paint);


    /**
     * Each status acts only where needed: START starts animators that are not running, while END
     * and CANCEL act only on running ones, so repeating a call has no further effect.
     */
    public void applyAnimStatus(AnimStatus animStatus) {
        if (animators == null) {
            return;
        }
        int numAnimators = animators.size();
        for (int i = 0; i < numAnimators; i++) {
            Animator animator = animators.get(i);
            boolean isRunning = animator.isRunning();
            switch (animStatus) {
                case START:
                    if (!isRunning){
                        animator.start(); //如果动画没有执行，才开始执行
                    }
                    break;
                case END:
                    if(isRunning){
                        animator.end();//如果动画执行，才结束动画
                    }
                    break;
                case CANCEL:
                    if (isRunning) animator.cancel();
                    break;
            }
        }
    }

    public void setTarget(View target) {
        targetView = new WeakReference<>(target);
    }

}

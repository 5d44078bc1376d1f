/*
 * Gives a RecyclerView item animator fade-based animations. Removals fade to alpha 0, and
 * additions start at 0 through prepareAddView and fade to 1. Moves bring translation back to 0 and
 * restore alpha. Changes fade out while shifting by the layout delta. Every builder takes its
 * duration from a base class getter and shares getInterpolator().
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项淡入淡出动画
 */
public class FadeItemAnimator<T> extends BaseItemAnimator<T> {

    @Override
    public ViewPropertyAnimatorCompat buildRemoveAnimator(RecyclerView.ViewHolder holder) {
        // Only alpha is animated here, so clearRemoveView has nothing but alpha to reset.
        return ViewCompat.animate(holder.itemView)
                .setDuration(getRemoveDuration())
                .alpha(0F)
                .setInterpolator(getInterpolator());
    }

    /**
     * Each clear method passes 1 to restore a holder's view before reuse. This undoes the 0 set in
     * prepareAddView.
     */
    @Override
    public void clearRemoveView(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1);
    }

    @Override
    public ViewPropertyAnimatorCompat buildAddAnimator(RecyclerView.ViewHolder holder) {
        // This depends on prepareAddView having set alpha to 0 first; otherwise the view is
        // already opaque and no fade shows.
        return ViewCompat.animate(holder.itemView)
                .alpha(1F)
                .setDuration(getAddDuration())
                .setInterpolator(getInterpolator());
    }

    @Override
    public void clearAddView(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1);
    }

    @Override
    public void prepareAddView(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0);
    }

    @Override
    public void clearMoveView(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1);
    }

    @Override
    public ViewPropertyAnimatorCompat buildMoveAnimator(RecyclerView.ViewHolder holder) {
        // Motion shows only if the view was offset before this runs. Animating alpha to 1 also
        // recovers a view left faded by an earlier animation.
        return ViewCompat.animate(holder.itemView)
                .translationX(0)
                .translationY(0)
                .setDuration(getMoveDuration())
                .alpha(1F)
                .setInterpolator(getInterpolator());
    }

    @Override
    public ViewPropertyAnimatorCompat buildChangeAnimator(RecyclerView.ViewHolder holder, ChangeInfo changeInfo) {
        // This uses the move duration. Translation is the position delta: oldLeft 10 and newLeft
        // 40 give translationX 30.
        return ViewCompat.animate(holder.itemView)
                .setDuration(getMoveDuration())
                .alpha(0F)
                .translationX(changeInfo.newLeft - changeInfo.oldLeft)
                .translationY(changeInfo.newTop - changeInfo.oldTop)
                .setInterpolator(getInterpolator());
    }
}

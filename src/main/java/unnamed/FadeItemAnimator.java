package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项淡入淡出动画
 */
public class FadeItemAnimator<T> extends BaseItemAnimator<T> {

    @Override
    public ViewPropertyAnimatorCompat buildRemoveAnimator(RecyclerView.ViewHolder holder) {
        return ViewCompat.f(holder.itemView)
                .q(p())
                .a(0F)
                .r(getInterpolator());
    }

    /**
     * Each clear method passes 1 to restore a holder's view before reuse. This undoes the 0 set in
     * prepareRemoveView.
     */
    @Override
    public void clearRemoveView(RecyclerView.ViewHolder holder) {
        ViewCompat.E1(holder.itemView, 1);
    }

    @Override
    public ViewPropertyAnimatorCompat buildAddAnimator(RecyclerView.ViewHolder holder) {
        return ViewCompat.f(holder.itemView)
                .a(1F)
                .q(m())
                .r(getInterpolator());
    }

    @Override
    public void clearAddView(RecyclerView.ViewHolder holder) {
        ViewCompat.E1(holder.itemView, 1);
    }

    @Override
    public void prepareRemoveView(RecyclerView.ViewHolder holder) {
        ViewCompat.E1(holder.itemView, 0);
    }

    @Override
    public void clearMoveView(RecyclerView.ViewHolder holder) {
        ViewCompat.E1(holder.itemView, 1);
    }

    @Override
    public ViewPropertyAnimatorCompat buildMoveAnimator(RecyclerView.ViewHolder holder) {
        return ViewCompat.f(holder.itemView)
                .x(0)
                .z(0)
                .q(n())
                .a(1F)
                .r(getInterpolator());
    }

    @Override
    public ViewPropertyAnimatorCompat buildChangeAnimator(RecyclerView.ViewHolder holder, ChangeInfo changeInfo) {
        // The offsets are the layout shift, e.g. oldLeft 10 and newLeft 40 give 30. The animation
        // ends at 0F, like the remove animation.
        return ViewCompat.f(holder.itemView)
                .q(n())
                .a(0F)
                .x(changeInfo.newLeft - changeInfo.oldLeft)
                .z(changeInfo.newTop - changeInfo.oldTop)
                .r(getInterpolator());
    }
}

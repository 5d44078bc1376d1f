/*
 * The animate* calls only queue holders in four pending lists, after ending any earlier animation
 * on them. runPendingAnimations then starts removals, moves, changes and additions in that order
 * with no delay between them. Each holder moves into running while it animates. Whether an
 * animation ends naturally, is cancelled or is cut short by endAnimation, the subclass's clear
 * method and the matching dispatch*Finished run for it. dispatchAnimationsFinished fires when
 * isRunning finds all five lists empty.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list item animators: RecyclerView's removals, additions, moves and changes are
 * collected and, when the list runs its animations, each gets the animation its subclass builds.
 * A subclass says how an item leaves, enters, moves and changes, and how to restore its view
 * afterwards, so a recycled view never keeps an animated alpha or offset.
 */
public abstract class BaseItemAnimator<T> extends SimpleItemAnimator {

    /**
     * Only exposed through getInterpolator, for the animators that subclasses build.
     */
    private Interpolator interpolator = new DecelerateInterpolator();

    /**
     * Holders waiting for runPendingAnimations; each leaves its list once its animator has
     * started.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    /**
     * A change keeps both holders and the positions in a ChangeInfo, since the old and new views
     * animate separately.
     */
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();
    /**
     * Holders whose animator has started and not yet ended; isRunning counts them along with the
     * pending lists.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public abstract ViewPropertyAnimatorCompat buildRemoveAnimator(RecyclerView.ViewHolder holder);

    /**
     * Must undo whatever the remove animator changed. It is also used on the old view of a change.
     */
    public abstract void clearRemoveView(RecyclerView.ViewHolder holder);

    public abstract ViewPropertyAnimatorCompat buildAddAnimator(RecyclerView.ViewHolder holder);

    /**
     * Also used on the new view of a change, once its add animation ends.
     */
    public abstract void clearAddView(RecyclerView.ViewHolder holder);

    /**
     * Puts an item's view in the state it is animated in from (e.g. transparent).
     */
    public abstract void prepareAddView(RecyclerView.ViewHolder holder);

    public abstract ViewPropertyAnimatorCompat buildMoveAnimator(RecyclerView.ViewHolder holder);

    /**
     * Runs before the base resets translation X and Y to 0.
     */
    public abstract void clearMoveView(RecyclerView.ViewHolder holder);

    /**
     * The animation of the old view of a changed item.
     */
    public abstract ViewPropertyAnimatorCompat buildChangeAnimator(RecyclerView.ViewHolder holder, ChangeInfo changeInfo);

    /**
     * Whether an item changed in place is animated; off, a change just shows the new content.
     */
    public void setAnimateChanges(boolean animateChanges) {
        setSupportsChangeAnimations(animateChanges);
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first clears any earlier queued or running animation on this holder, so the
        // holder is not queued twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        // true tells RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The start state is applied now, so the view first appears in its start state rather than
        // its final one.
        prepareAddView(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // A view still shifted by an unfinished move starts from where it is drawn. For example,
        // fromX 100 with a translation of -20 becomes 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // For example, a move from (0,100) to (0,300) gives deltaY 200. A translationY of -200
        // then draws the view at its old place, and the move animator takes it to 0.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance to cover, the move is reported finished at once, and false tells
        // RecyclerView that nothing was queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already laid out at its new place: it starts from the old one.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // The same holder means the view stays and only its position may differ, so the change is
        // handled as a move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        endAnimation(oldHolder);
        // newHolder is checked for null here and at every later use, so a change with only an old
        // view still works.
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view animates in with buildAddAnimator, so it gets the add start state now.
            prepareAddView(newHolder);
        }
        // The positions are kept for buildChangeAnimator, which receives this ChangeInfo.
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Each list is looped over a copy, so changes made to the list by callbacks cannot break
        // the loop.
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            start(holder, buildRemoveAnimator(holder), new Runnable() {
                @Override
                public void run() {
                    clearRemoveView(holder);
                    dispatchRemoveFinished(holder);
                }
            });
            dispatchRemoveStarting(holder);
        }
        // Cleared after the loop because these holders now live in running; a later endAnimation
        // handles them through their animators instead.
        pendingRemovals.clear();
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingMoves)) {
            start(holder, buildMoveAnimator(holder), new Runnable() {
                @Override
                public void run() {
                    clearMoveView(holder);
                    // The base resets the offset set in animateMove even when clearMoveView leaves
                    // it alone.
                    holder.itemView.setTranslationX(0);
                    holder.itemView.setTranslationY(0);
                    dispatchMoveFinished(holder);
                }
            });
            dispatchMoveStarting(holder);
        }
        pendingMoves.clear();
        for (final ChangeInfo info : new ArrayList<>(pendingChanges)) {
            final RecyclerView.ViewHolder oldHolder = info.oldHolder;
            if (oldHolder != null) {
                start(oldHolder, buildChangeAnimator(oldHolder, info), new Runnable() {
                    @Override
                    public void run() {
                        // The old view is leaving, so it is cleaned like a removed view.
                        clearRemoveView(oldHolder);
                        oldHolder.itemView.setTranslationX(0);
                        oldHolder.itemView.setTranslationY(0);
                        // true marks the old holder of the change and false the new one, both here
                        // and in the starting dispatch.
                        dispatchChangeFinished(oldHolder, true);
                    }
                });
                dispatchChangeStarting(oldHolder, true);
            }
            final RecyclerView.ViewHolder newHolder = info.newHolder;
            if (newHolder != null) {
                start(newHolder, buildAddAnimator(newHolder), new Runnable() {
                    @Override
                    public void run() {
                        clearAddView(newHolder);
                        dispatchChangeFinished(newHolder, false);
                    }
                });
                dispatchChangeStarting(newHolder, false);
            }
        }
        pendingChanges.clear();
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            // A plain addition uses the same add animator and clear step as the new side of a
            // change.
            start(holder, buildAddAnimator(holder), new Runnable() {
                @Override
                public void run() {
                    clearAddView(holder);
                    dispatchAddFinished(holder);
                }
            });
            dispatchAddStarting(holder);
        }
        pendingAdditions.clear();
    }

    /**
     * Every animator goes through here, so the end and cancel paths both run onEnd once and keep
     * running in step.
     */
    private void start(final RecyclerView.ViewHolder holder, final ViewPropertyAnimatorCompat animator, final Runnable onEnd) {
        running.add(holder);
        animator.setListener(new ViewPropertyAnimatorListener() {
            // Guards against a cancel callback followed by an end callback running onEnd twice.
            private boolean ended;

            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                if (ended) {
                    return;
                }
                ended = true;
                // Detached so a later animation on the same view does not call back into this
                // listener.
                animator.setListener(null);
                running.remove(holder);
                onEnd.run();
                // The last animator to finish, with nothing left pending, reports that all
                // animations are done.
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
                onAnimationEnd(view);
            }
        }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // When the subclass's animator came from ViewCompat.animate on this view, this cancel
        // reaches the listener set in start. That listener removes the holder from running and
        // runs its end step. The code below then finishes holders that are still only queued.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            clearRemoveView(holder);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            clearAddView(holder);
            dispatchAddFinished(holder);
        }
        if (pendingMoves.remove(holder)) {
            clearMoveView(holder);
            holder.itemView.setTranslationX(0);
            holder.itemView.setTranslationY(0);
            dispatchMoveFinished(holder);
        }
        for (ChangeInfo info : new ArrayList<>(pendingChanges)) {
            // A change may hold this holder as its old or its new view. Only that side is cleared
            // and finished, and the entry stays for its other side.
            if (info.oldHolder == holder || info.newHolder == holder) {
                boolean oldItem = info.oldHolder == holder;
                if (oldItem) {
                    clearRemoveView(holder);
                    info.oldHolder = null;
                } else {
                    clearAddView(holder);
                    info.newHolder = null;
                }
                dispatchChangeFinished(holder, oldItem);
                if (info.oldHolder == null && info.newHolder == null) {
                    // The entry is dropped once both sides are gone, for example after ending the
                    // old holder and then the new one.
                    pendingChanges.remove(info);
                }
            }
        }
        // Reports completion when this holder was the last thing pending or running.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Ending the pending holders one by one dispatches their finished events without animating
        // them.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingMoves)) {
            endAnimation(holder);
        }
        for (ChangeInfo info : new ArrayList<>(pendingChanges)) {
            if (info.oldHolder != null) {
                endAnimation(info.oldHolder);
            }
            if (info.newHolder != null) {
                endAnimation(info.newHolder);
            }
        }
        // Running animators are cancelled, and their listeners run the end steps when they are the
        // views' own animators. running is cleared afterwards in any case.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        running.clear();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // All five lists must be empty, and a holder in running keeps this true until its animator
        // ends.
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !running.isEmpty();
    }
}

/*
 * Keeps an ordered list of state-spec and animator pairs; on each state change it runs the
 * animator of the first pair whose spec matches and cancels the one that was running. currentTuple
 * remembers the chosen pair, so repeated calls that select the same pair do nothing. The shared
 * end listener clears currentAnimator when that animator finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds state/animator pairs and runs the animator matching the current state.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateListAnimator2 {
    private final ArrayList<Tuple> tuples = new ArrayList<>();
    private Tuple currentTuple = null;
    // animator currently running, cleared when it ends
    public ValueAnimator currentAnimator = null;
    /**
     * Compares identity, so an end event from any animator other than the current one leaves the
     * field alone; cancel also fires this event.
     */
    private final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            if (currentAnimator == animator) {
                currentAnimator = null;
            }
        }
    };

    /**
     * Finishes the running animation at its end values but keeps currentTuple, so a later call
     * with the same state will not start it again.
     */
    public void jumpToEnd() {
        if (this.currentAnimator != null) {
            this.currentAnimator.end();
            this.currentAnimator = null;
        }
    }

    /**
     * The order of calls sets priority: the earlier tuple wins when several specs match.
     */
    public void addTuple(int[] specs, ValueAnimator valueAnimator) {
        Tuple tuple = new Tuple(specs, valueAnimator);
        valueAnimator.addListener(this.animatorListener);
        this.tuples.add(tuple);
    }

    public void onStateChange(int[] state) {
        Tuple tuple;
        Iterator it = this.tuples.iterator();
        while (true) {
            if (it.hasNext()) {
                Tuple candidate = (Tuple) it.next();
                if (StateSet.stateSetMatches(candidate.states, state)) {
                    tuple = candidate;
                    break;
                }
            } else {
                tuple = null;
                break;
            }
        }
        // When nothing matches, the running animator is cancelled and none is started.
        if (tuple != this.currentTuple) {
            if (this.currentTuple != null) {
                cancelCurrentAnimator();
            }
            this.currentTuple = tuple;
            if (tuple != null) {
                startAnimator(tuple);
            }
        }
    }

    private void cancelCurrentAnimator() {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
            this.currentAnimator = null;
        }
    }

    private void startAnimator(StateListAnimator2.Tuple tuple) {
        this.currentAnimator = tuple.animator;
        this.currentAnimator.start();
    }


    public static class Tuple {
        public final ValueAnimator animator;
        public final int[] states;

        public Tuple(int[] states, ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }
}

/*
 * Implements every callback of androidx Transition.TransitionListener with an empty body. A
 * subclass can therefore override only the events it needs while the rest do nothing, and an
 * instance can be passed wherever a listener is required but no reaction is wanted.
 */
package unnamed;

import androidx.transition.Transition;

@SuppressWarnings("WeakerAccess")
public class EmptyTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(@androidx.annotation.NonNull Transition transition) {

    }

    @Override
    public void onTransitionEnd(@androidx.annotation.NonNull Transition transition) {

    }

    @Override
    public void onTransitionCancel(@androidx.annotation.NonNull Transition transition) {

    }

    @Override
    public void onTransitionPause(@androidx.annotation.NonNull Transition transition) {

    }

    @Override
    public void onTransitionResume(@androidx.annotation.NonNull Transition transition) {

    }
}

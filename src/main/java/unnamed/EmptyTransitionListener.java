package unnamed;

import androidx.transition.Transition;

/**
 * No-op listener: every callback does nothing, so subclasses override only the ones they need.
 */
@SuppressWarnings("WeakerAccess")
public class EmptyTransitionListener implements Transition.TransitionListener {

    @Override
    public void b(@NonNullParam Transition transition) {

    }

    @Override
    public void c(@NonNullParam Transition transition) {

    }

    @Override
    public void a(@NonNullParam Transition transition) {

    }

    @Override
    public void d(@NonNullParam Transition transition) {

    }

    @Override
    public void e(@NonNullParam Transition transition) {

    }
}

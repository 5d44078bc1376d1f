/*
 * Makes an AnimatorSet last until its slowest animator ends by adding a silent placeholder
 * animator, then plays them all together.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorUtils {
   public static void playTogetherDelayed(AnimatorSet animatorSet, List<Animator> animators) {
      long max = 0L;

      for(int i = 0; i < animators.size(); i++) {
         Animator anim = animators.get(i);
         max = Math.max(max, anim.getStartDelay() + anim.getDuration());
      }

      // For delays and durations of 100+300 and 0+250, max is 400, so a 400 ms no-op animator
      // keeps the set running. The caller's list gains this item at index 0, so the list must
      // allow add.
      Animator delay = ValueAnimator.ofInt(0, 0).setDuration(max);
      animators.add(0, delay);
      animatorSet.playTogether(animators);
   }
}

/*
 * Animates a one-dot-per-page indicator for an emoticon pager, using the dot list, drawables,
 * validity check and dot reset inherited from EmoticonsIndicatorView. scrollIndicator shrinks the
 * old dot to a quarter of its size over 100 ms. When that ends, it swaps the drawables and grows
 * the new dot back to full size. Each animation set is kept in a field so that a later call can
 * cancel one still running before it builds the replacement.
 */
package com.mm.michat.chat.ui.emoticons.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;

/**
 * Emoticon page indicator view that animates the selected dot.
 */

public class AnimEmoticonsIndicatorView extends EmoticonsIndicatorView {
  /**
   * Last shrink set, kept so the next scroll can cancel it while it is still running.
   */
  public AnimatorSet shrinkAnimator;
  /**
   * Last grow set; the shrink listener reads this field when it starts the set, at the moment the
   * shrink finishes.
   */
  public AnimatorSet growAnimator;
  public AnimatorSet selectAnimator;

  public AnimEmoticonsIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void scrollIndicator(int oldIndex, int newIndex, PageSetEntity pageSetEntity) {
    if (!isValid(pageSetEntity)) {
      return;
    }
    resetIndicators(pageSetEntity.getPageCount());
    boolean initInvoke = false;
    // A negative or unchanged index makes both ends dot 0, so the first dot shrinks and then
    // regrows; for example, (-1, 3) becomes (0, 0).
    if (oldIndex < 0 || newIndex < 0 || newIndex == oldIndex) {
      oldIndex = 0;
      newIndex = 0;
    }
    if (oldIndex < 0) {
      oldIndex = 0;
      newIndex = 0;
      initInvoke = true;
    }
    // Both indices must be below the dot count set by resetIndicators, or get throws.
    final ImageView from = indicatorViews.get(oldIndex);
    final ImageView to = indicatorViews.get(newIndex);
    ObjectAnimator shrinkAnimator1 = ObjectAnimator.ofFloat(from, "scaleX", 1.0F, 0.25F);
    ObjectAnimator shrinkAnimator2 = ObjectAnimator.ofFloat(from, "scaleY", 1.0F, 0.25F);
    if (shrinkAnimator != null && shrinkAnimator.isRunning()) {
      shrinkAnimator.cancel();
      shrinkAnimator = null;
    }
    shrinkAnimator = new AnimatorSet();
    shrinkAnimator.play(shrinkAnimator1).with(shrinkAnimator2);
    shrinkAnimator.setDuration(100L);
    ObjectAnimator growAnimator1 = ObjectAnimator.ofFloat(to, "scaleX", 0.25F, 1.0F);
    ObjectAnimator growAnimator2 = ObjectAnimator.ofFloat(to, "scaleY", 0.25F, 1.0F);
    if (growAnimator != null && growAnimator.isRunning()) {
      growAnimator.cancel();
      growAnimator = null;
    }
    growAnimator = new AnimatorSet();
    growAnimator.play(growAnimator1).with(growAnimator2);
    growAnimator.setDuration(100L);
    if (initInvoke) {
      growAnimator.start();
    } else {
      // The listener is attached only to the scaleX animator, because both halves share the 100 ms
      // duration and end together.
      shrinkAnimator1.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
          // The old dot gets its normal drawable back, and a default-duration set restores its
          // scale to 1 so no quarter-size dot is left behind; only then is the new dot marked
          // selected and grown.
          from.setImageDrawable(normalDrawable);
          ObjectAnimator sAnimator1 = ObjectAnimator.ofFloat(from, "scaleX", 1.0F);
          ObjectAnimator sAnimator2 = ObjectAnimator.ofFloat(from, "scaleY", 1.0F);
          AnimatorSet set = new AnimatorSet();
          set.play(sAnimator1).with(sAnimator2);
          set.start();
          to.setImageDrawable(selectedDrawable);
          growAnimator.start();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
      });
      shrinkAnimator.start();
    }
  }

  @Override
  public void selectIndicator(int position, PageSetEntity pageSetEntity) {
    if (!isValid(pageSetEntity)) {
      return;
    }
    // Every dot is reset to normal first, so only position ends up selected; position must be
    // within the page count or get throws.
    resetIndicators(pageSetEntity.getPageCount());
    for (ImageView view : indicatorViews) {
      view.setImageDrawable(normalDrawable);
    }
    ImageView target = indicatorViews.get(position);
    target.setImageDrawable(selectedDrawable);
    final ImageView to = indicatorViews.get(position);
    ObjectAnimator growAnimator1 = ObjectAnimator.ofFloat(to, "scaleX", 0.25F, 1.0F);
    ObjectAnimator growAnimator2 = ObjectAnimator.ofFloat(to, "scaleY", 0.25F, 1.0F);
    if (selectAnimator != null && selectAnimator.isRunning()) {
      selectAnimator.cancel();
      selectAnimator = null;
    }
    selectAnimator = new AnimatorSet();
    selectAnimator.play(growAnimator1).with(growAnimator2);
    selectAnimator.setDuration(100L);
    selectAnimator.start();
  }
}

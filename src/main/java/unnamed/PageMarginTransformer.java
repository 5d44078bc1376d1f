package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Px;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A {@link ViewPager2.PageTransformer} implementation to modify the margin of the page views.
 */
public final class PageMarginTransformer implements ViewPager2.PageTransformer {

  private final int margin;

  /**
   * Creates a new margin page transformer.
   *
   * @param margin the margin to apply to the page views, must be non-negative.
   */
  public PageMarginTransformer(@Px int margin) {
    // Rejects a negative margin here so every later offset uses a non-negative margin.
    Preconditions.checkArgumentNonnegative(margin, "Margin must be non-negative");
    this.margin = margin;
  }

  /**
   * Looks exactly two levels up, so this only works while the pages stay direct children of the
   * pager's inner RecyclerView.
   */
  private ViewPager2 findViewPager(@androidx.annotation.NonNull View view) {
    final ViewParent parent = view.getParent();
    // Throws a NullPointerException if the page is not attached, since getParent() then returns
    // null.
    final ViewParent grandParent = parent.getParent();

    // The page is expected to sit directly in the ViewPager2's RecyclerView.
    if (!(parent instanceof RecyclerView) || !(grandParent instanceof ViewPager2)) {
      throw new IllegalStateException(
          "Expected the page view to be managed by a ViewPager2 instance.");
    }

    return (ViewPager2) grandParent;
  }

  @Override
  public void transformPage(@androidx.annotation.NonNull View view, float position) {
    final ViewPager2 viewPager = findViewPager(view);
    // Position is the page's offset from the current page in page widths, so a page one to the
    // right (1.0) with a 16px margin moves 16px and the page to the left (-1.0) moves -16px.
    final float offset = margin * position;

    if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
      // In right-to-left layouts pages run the other way, so the offset is negated to push
      // neighbours apart rather than together.
      view.setTranslationX(ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL ? -offset : offset);
    } else {
      view.setTranslationY(offset);
    }
  }
}

/*
 * Binds HonorsDetailActivity's pager and its left and right indicator arrows, and sends clicks on
 * the back button and both arrows to the same onViewClicked, which must tell them apart by the
 * clicked view. unbind() clears the fields and the three listeners and can run only once.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;

/**
 * Binds the views of HonorsDetailActivity in the constructor; unbind() clears them once.
 */
public class HonorsDetailActivity_ViewBinding<T extends HonorsDetailActivity> implements Unbinder {
  /**
   * These three views are kept only to remove their click listeners in unbind; the back button has
   * no field on the activity.
   */
  private View viewIvTitleGoback;

  private View viewIvLeftindicator;

  private View viewIvRightindicator;

  public T target;

  public HonorsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.honorsdetail = finder.findRequiredViewAsType(source, R.id.honorsdetail, "field 'honorsdetail'", ViewPager.class);
    target.ivLeftindicator = finder.findRequiredViewAsType(source, R.id.iv_leftindicator, "field 'ivLeftindicator'", ImageView.class);
    target.ivRightindicator = finder.findRequiredViewAsType(source, R.id.iv_rightindicator, "field 'ivRightindicator'", ImageView.class);
    viewIvTitleGoback = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
    viewIvTitleGoback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The indicator arrows are looked up a second time, untyped, for their listeners; with the
    // same id and source this is the view already stored in ivLeftindicator or ivRightindicator.
    viewIvLeftindicator = finder.findRequiredView(source, R.id.iv_leftindicator, "method 'onViewClicked'");
    viewIvLeftindicator.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvRightindicator = finder.findRequiredView(source, R.id.iv_rightindicator, "method 'onViewClicked'");
    viewIvRightindicator.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.honorsdetail = null;
    target.ivLeftindicator = null;
    target.ivRightindicator = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listeners, which call into target.
    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;
    viewIvLeftindicator.setOnClickListener(null);
    viewIvLeftindicator = null;
    viewIvRightindicator.setOnClickListener(null);
    viewIvRightindicator = null;

    this.target = null;
  }
}

/*
 * Connects a MyGradeActivity to its layout. Eight typed fields cover the level texts and progress
 * bar, the magic indicator with its CustomViewPager, and the head image and name, and debounced
 * clicks on rb_check go to onViewClick. unbind() reverses each step and clears target.
 */
package unnamed;

import android.view.View;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.zego.ui.MyGradeActivity;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

/**
 * Binds the views of MyGradeActivity in the constructor; unbind() clears them once.
 */
public class MyGradeActivityBinder<T extends MyGradeActivity> implements Unbinder {
  public T target;
  private View viewRbCheck;

  public MyGradeActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class throws at that lookup, so fields after it stay
    // unassigned; the quoted text only feeds the exception message.
    target.tv_level_progress = finder.findRequiredViewAsType(source, R.id.tv_level_progress, "field 'tv_level_progress'", TextView.class);
    target.progressNumber = finder.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
    target.tv_mine_level = finder.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'tv_mine_level'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // rb_check gets no activity field in this binder; the view lives only in viewRbCheck so its
    // listener can be removed later.
    viewRbCheck = finder.findRequiredView(source, R.id.rb_check, "method 'onViewClick'");
    viewRbCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_level_progress = null;
    target.progressNumber = null;
    target.tv_mine_level = null;
    target.tv_remark = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.cir_head = null;
    target.tv_name = null;

    // The listener captured the constructor's target, so removing it is what drops the view's
    // reference to the activity.
    viewRbCheck.setOnClickListener(null);
    viewRbCheck = null;

    this.target = null;
  }
}

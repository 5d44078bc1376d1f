/*
 * Butter Knife binding for ChooseFriendListActivity. The constructor finds the title text, tab
 * layout and view pager by id and stores them in the activity's fields, then attaches a debounced
 * click listener to the back button that calls onViewClick. unbind reverses this: it nulls the
 * fields, removes the listener and drops the target, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.ChooseFriendListActivity;

/**
 * Binds the views and click handlers of ChooseFriendListActivity in the constructor; unbind() clears them once.
 */
public class ChooseFriendListActivity_ViewBinding<T extends ChooseFriendListActivity> implements Unbinder {
  public T target;

  /**
   * Kept only so that unbind can remove the listener, because the activity has no field for this
   * view.
   */
  private View viewIvTitleGoback;

  public ChooseFriendListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws if the id is missing from source, so the layout must contain
    // iv_title_goback; the text is used only in that error message.
    view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClick'");
    viewIvTitleGoback = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.commonTabLayout = null;
    target.viewPager = null;

    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;

    this.target = null;
  }
}

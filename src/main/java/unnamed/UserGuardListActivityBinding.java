/*
 * ButterKnife-style binding for UserGuardListActivity. The constructor finds eleven required views
 * in source through the Finder, stores them in the activity's fields and routes clicks on the back
 * and relate layouts to onViewClicked through debounced listeners. unbind reverses this by nulling
 * the fields, removing both listeners and clearing target, and it throws if the bindings were
 * already cleared.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.UserGuardListActivity;

/**
 * Binds the views of UserGuardListActivity in the constructor; unbind() clears them once.
 */
public class UserGuardListActivityBinding<T extends UserGuardListActivity> implements Unbinder {
  /**
   * Held only for unbind, which has no other way to reach these views and clear their listeners.
   */
  private View viewLayoutBack;

  private View viewLayoutRelate;

  /**
   * Set by the constructor and nulled by unbind; a null value is the cleared state.
   */
  public T target;

  public UserGuardListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a missing id fails here in the constructor, before any listener
    // is set.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.cirheadpho_round_bg = finder.findRequiredViewAsType(source, R.id.cirheadpho_round_bg, "field 'cirheadpho_round_bg'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_center_heart = finder.findRequiredViewAsType(source, R.id.tv_center_heart, "field 'tv_center_heart'", TextView.class);
    target.tv_center_heart_value = finder.findRequiredViewAsType(source, R.id.tv_center_heart_value, "field 'tv_center_heart_value'", TextView.class);
    target.tv_guarder = finder.findRequiredViewAsType(source, R.id.tv_guarder, "field 'tv_guarder'", TextView.class);
    target.tv_no_guard = finder.findRequiredViewAsType(source, R.id.tv_no_guard, "field 'tv_no_guard'", TextView.class);
    target.layout_top = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.cirheadpho_right = finder.findRequiredViewAsType(source, R.id.cirheadpho_right, "field 'cirheadpho_right'", CircleImageView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Both layouts call the same onViewClicked with the clicked view, so the handler can tell them
    // apart only by that view.
    viewLayoutBack = finder.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    viewLayoutBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLayoutRelate = finder.findRequiredView(source, R.id.layout_relate, "method 'onViewClicked'");
    viewLayoutRelate.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Tested before any field is touched, so a repeated unbind fails with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.cirheadpho_round_bg = null;
    target.nickname = null;
    target.tv_center_heart = null;
    target.tv_center_heart_value = null;
    target.tv_guarder = null;
    target.tv_no_guard = null;
    target.layout_top = null;
    target.cirheadpho_right = null;
    target.magic_indicator = null;
    target.viewPager = null;

    // Each listener is removed before its reference is dropped, since unbind can no longer reach
    // the view afterwards.
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewLayoutRelate.setOnClickListener(null);
    viewLayoutRelate = null;

    // Cleared last, after all fields, so the check above holds on the next call.
    this.target = null;
  }
}

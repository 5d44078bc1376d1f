/*
 * Connects an AnchorCenterActivity's view fields to views found in its layout, and sends clicks on
 * three of those views to the activity's onViewClicked. The constructor finds each view through
 * the Finder, casts it and stores it on the target. unbind later nulls those fields and detaches
 * the click listeners, so it must run once, after binding and before the target is dropped.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.verifynew.AnchorCenterActivity;

public class AnchorCenterActivityBinding<T extends AnchorCenterActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  public T target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners without going
   * through the target.
   */
  private View ivBackView;

  private View ivHeadView;

  private View layoutPrivilegeView;

  public AnchorCenterActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is given to the Finder to name the field and method in its error if
    // the id is missing from the layout. The same View is then cast, stored on the target and
    // given a click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // A debounced listener that forwards the clicked view to the activity. One onViewClicked
    // serves iv_back, iv_head and layout_privilege and receives whichever view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tv_headstate_small = finder.findRequiredViewAsType(source, R.id.tv_headstate_small, "field 'tv_headstate_small'", TextView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_state_realname = finder.findRequiredViewAsType(source, R.id.tv_state_realname, "field 'tv_state_realname'", TextView.class);
    target.tv_state_live = finder.findRequiredViewAsType(source, R.id.tv_state_live, "field 'tv_state_live'", TextView.class);
    target.tv_state_hongniang = finder.findRequiredViewAsType(source, R.id.tv_state_hongniang, "field 'tv_state_hongniang'", TextView.class);
    target.tv_privilege = finder.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_privilege, "field 'layoutPrivilege' and method 'onViewClicked'");
    target.layoutPrivilege = finder.castView(view, R.id.layout_privilege, "field 'layoutPrivilege'", LinearLayout.class);
    layoutPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedenvelopes = finder.findRequiredViewAsType(source, R.id.iv_redenvelopes, "field 'ivRedenvelopes'", AppCompatImageView.class);
    target.tv_head_checking = finder.findRequiredViewAsType(source, R.id.tv_head_checking, "field 'tv_head_checking'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_head = null;
    target.tv_headstate_small = null;
    target.tv_nickname = null;
    target.tv_state_realname = null;
    target.tv_state_live = null;
    target.tv_state_hongniang = null;
    target.tv_privilege = null;
    target.layoutPrivilege = null;
    target.ivRedenvelopes = null;
    target.tv_head_checking = null;
    target.recyclerView = null;

    // Listeners are detached before the held references are dropped, so later clicks no longer
    // call into the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    layoutPrivilegeView.setOnClickListener(null);
    layoutPrivilegeView = null;

    this.target = null;
  }
}

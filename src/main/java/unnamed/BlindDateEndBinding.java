/*
 * Butterknife-style view binding for the end-of-session screen. The constructor looks up each
 * required view in source by resource id and stores it, cast to its type, in the matching field of
 * target. unbind nulls those fields and drops target, so each binding can be unbound only once.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BlindDateEndActivity;

public class BlindDateEndBinding<T extends BlindDateEndActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  public T target;

  public BlindDateEndBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field so that the error Butterknife raises, when the id is
    // missing or the view has the wrong type, points to it.
    target.ll_host = finder.findRequiredViewAsType(source, R.id.ll_host, "field 'll_host'", LinearLayout.class);
    target.tv_duration_desc = finder.findRequiredViewAsType(source, R.id.tv_duration_desc, "field 'tv_duration_desc'", TextView.class);
    target.ll_other_anchor = finder.findRequiredViewAsType(source, R.id.ll_other_anchor, "field 'll_other_anchor'", LinearLayout.class);
    target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
    target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_see_count = finder.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tv_see_count'", TextView.class);
    target.tv_get_money = finder.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to its views once the binding is
    // released.
    target.ll_host = null;
    target.tv_duration_desc = null;
    target.ll_other_anchor = null;
    target.scroll_view = null;
    target.tv_title = null;
    target.cir_head = null;
    target.ll_identity = null;
    target.tv_identity = null;
    target.tv_name = null;
    target.tv_duration = null;
    target.tv_see_count = null;
    target.tv_get_money = null;
    target.rb_sure = null;

    // Clearing target makes any later unbind throw rather than null the fields again.
    this.target = null;
  }
}

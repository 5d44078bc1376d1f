/*
 * Butter Knife binder for SettingListViewHolder: the constructor writes ten required views from
 * the source into the target's like-named fields, and unbind() sets the same ten to null and drops
 * the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.adapter.SettingListViewHolder;

/**
 * Binds the views of SettingListViewHolder in the constructor; unbind() clears them once.
 */
public class SettingListViewHolderUnbinder<T extends SettingListViewHolder> implements Unbinder {
  public T target;

  public SettingListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: the row layout must contain all ten ids with matching types, or
    // the constructor fails.
    target.layout_item = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_left = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    // tv_right is typed as AlxUrlTextView and sb_right as SwitchButton, so in the layout those ids
    // must be these widget classes or their subclasses.
    target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", AlxUrlTextView.class);
    target.sb_right = finder.findRequiredViewAsType(source, R.id.sb_right, "field 'sb_right'", SwitchButton.class);
    target.tv_line_top = finder.findRequiredViewAsType(source, R.id.tv_line_top, "field 'tv_line_top'", TextView.class);
    target.tv_line_down = finder.findRequiredViewAsType(source, R.id.tv_line_down, "field 'tv_line_down'", TextView.class);
    target.tv_uphite = finder.findRequiredViewAsType(source, R.id.tv_uphite, "field 'tv_uphite'", TextView.class);
    target.tv_downhite = finder.findRequiredViewAsType(source, R.id.tv_downhite, "field 'tv_downhite'", TextView.class);
    target.layout_down_total = finder.findRequiredViewAsType(source, R.id.layout_down_total, "field 'layout_down_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the order they were bound; the order carries no meaning, but the
    // list must stay in step with the constructor so no field keeps a stale view.
    target.layout_item = null;
    target.iv_left = null;
    target.tv_left = null;
    target.tv_right = null;
    target.sb_right = null;
    target.tv_line_top = null;
    target.tv_line_down = null;
    target.tv_uphite = null;
    target.tv_downhite = null;
    target.layout_down_total = null;

    this.target = null;
  }
}

/*
 * Binds a settings view holder's title TextView and tip ImageView by id from the source, and
 * releases them in unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

public class SettingTopViewHolderBinding<T extends SystemSettingItemActivity.SettingTopViewHolder> implements Unbinder {
  public T holder;

  public SettingTopViewHolderBinding(T holder, Finder finder, Object source) {
    this.holder = holder;

    holder.tv_topname = finder.findRequiredViewAsType(source, R.id.tv_topname, "field 'tv_topname'", TextView.class);
    holder.iv_tip = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // unbind works once: holder becomes null at the end, so a second call throws here before
    // clearing anything.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    holder.tv_topname = null;
    holder.iv_tip = null;

    this.holder = null;
  }
}

/*
 * Binds six child views from source into a RequestLoveViewHolder's fields when it is constructed,
 * and clears them again on unbind. The unbinder keeps the holder in target until unbind sets it to
 * null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.RequestLoveListFragment;

public class RequestLoveViewHolderUnbinder<T extends RequestLoveListFragment.RequestLoveViewHolder> implements Unbinder {
  public T target;

  public RequestLoveViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is by resource id, and the quoted field name is used in the error raised when a
    // required view is absent.
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'",
        CircleImageView.class);
    // The untyped lookup leaves view_sex as a plain View with no cast.
    target.view_sex = finder.findRequiredView(source, R.id.view_sex, "field 'view_sex'");
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'",
        ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'",
        TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'",
        TextView.class);
    target.rb_request = finder.findRequiredViewAsType(source, R.id.rb_request, "field 'rb_request'",
         RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.view_sex = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_info = null;
    target.rb_request = null;

    this.target = null;
  }
}

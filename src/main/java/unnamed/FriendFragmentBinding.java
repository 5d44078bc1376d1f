/*
 * Assigns FriendFragment's tab layout, pager and two image views from the layout on construction
 * and nulls all four on unbind, which can run once.
 */
package unnamed;

import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mitera.lvzhou.fragment.FriendFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

/**
 * Binds the views of FriendFragment in the constructor; unbind() clears them once.
 */
public class FriendFragmentBinding<T extends FriendFragment> implements Unbinder {
  public T target;

  public FriendFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed; the first missing id or mismatched type throws, with the
    // earlier fields already set on the fragment.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // The field is named ivStatusbg while the id is iv_statusbg; the quoted string reports the
    // field name.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;
    target.iv_head = null;
    target.ivStatusbg = null;

    this.target = null;
  }
}

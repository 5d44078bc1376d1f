/*
 * Binds PlatformGiftFragment's gift list: the constructor finds the EasyRecyclerView by id in
 * source and sets it on the fragment, and unbind() clears it and drops the fragment.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;

/**
 * Binds the views of PlatformGiftFragment in the constructor; unbind() clears them once.
 */
public class PlatformGiftFragmentViewBinding<T extends PlatformGiftFragment> implements Unbinder {
  public T target;

  public PlatformGiftFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind() has run, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}

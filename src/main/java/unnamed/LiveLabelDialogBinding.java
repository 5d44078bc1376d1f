/*
 * Binds three views of a LiveLabelDialog in the ButterKnife style. The constructor looks each view
 * up by id in source and stores it in the target's field. unbind clears those fields and drops the
 * target.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveLabelDialog;

public class LiveLabelDialogBinding<T extends LiveLabelDialog> implements Unbinder {
  public T target;

  public LiveLabelDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view is not of the given class.
    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ll_root = null;
    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}

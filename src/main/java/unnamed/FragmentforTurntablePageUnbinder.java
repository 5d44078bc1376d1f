/*
 * Hands the layout's WheelSurfView to FragmentforTurntablePage.wheelSurfView and takes it back on
 * unbind; each binder is good for one unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.luckwheel.WheelSurfView;
import com.mm.michat.liveroom.turntable.FragmentforTurntablePage;

/**
 * Binds the views of FragmentforTurntablePage in the constructor; unbind() clears them once.
 */
public class FragmentforTurntablePageUnbinder<T extends FragmentforTurntablePage> implements Unbinder {
  public T target;

  public FragmentforTurntablePageUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required and typed: a missing id or a view that is not a WheelSurfView throws, naming
    // wheelSurfView in the message.
    target.wheelSurfView = finder.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelSurfView = null;

    this.target = null;
  }
}

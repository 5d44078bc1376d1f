/*
 * Fills the fragment's flow_layout with the required TagFlowLayout found in source when
 * constructed; unbind nulls that field and then forgets the fragment.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragmentK1;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views of LiveTakeTwoAudiceFragmentK1 in the constructor; unbind() clears them once.
 */
public class LiveTakeTwoAudiceFragmentK1Binding<T extends LiveTakeTwoAudiceFragmentK1> implements Unbinder {
  public T target;

  public LiveTakeTwoAudiceFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.flow_layout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flow_layout = null;

    this.target = null;
  }
}

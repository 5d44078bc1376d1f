/*
 * Writes the activity's list, name input and confirm button fields from the source at
 * construction, and nulls all three on unbind. No click handlers are set here.
 */
package unnamed;

import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.FansMedalActivity;

/**
 * Binds the views of FansMedalActivity in the constructor; unbind() clears them once.
 */
public class FansMedalActivityUnbinder<T extends FansMedalActivity> implements Unbinder {
  public T target;

  public FansMedalActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws during construction.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.et_fans_name = finder.findRequiredViewAsType(source, R.id.et_fans_name, "field 'et_fans_name'", EditText.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.et_fans_name = null;
    target.rb_sure = null;

    this.target = null;
  }
}

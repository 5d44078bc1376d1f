package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;

/**
 * Binds the views of HonorsDetailByIdActivity in the constructor; unbind() clears them once.
 */
public class HonorsDetailByIdActivity_ViewBinding<T extends HonorsDetailByIdActivity> implements Unbinder {
  public T target;

  public HonorsDetailByIdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;
  }
}

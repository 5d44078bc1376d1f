/*
 * Binds the activity's single recycler view by id; unbind nulls that field and the target, so a
 * second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.TrendsActivity;

public class TrendsActivityBinding<T extends TrendsActivity> implements Unbinder {
  public T target;

  public TrendsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;
    
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.easyrecyclerview = null;

    this.target = null;
  }
}

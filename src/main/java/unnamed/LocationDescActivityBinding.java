/*
 * Binds views of a location-description activity into the target's fields and sends debounced
 * clicks on the back view to target.onViewClicked; unbind undoes all of it. Every lookup is
 * required, so a missing view fails during construction. unbind may run once only, and a second
 * call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.widget.ClearEditText;

public class LocationDescActivityBinding<T extends GetLocationDescActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the click listener after the target field is cleared.
   */
  private View topBackView;

  public LocationDescActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.pbLading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLading'", ProgressBar.class);
    View view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // The debouncing listener filters rapid repeated clicks, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cetLocation = finder.findRequiredViewAsType(source, R.id.cet_location, "field 'cetLocation'", ClearEditText.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.rvLocationresult = finder.findRequiredViewAsType(source, R.id.rv_locationresult, "field 'rvLocationresult'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, staying non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbLading = null;
    target.ivTopback = null;
    target.cetLocation = null;
    target.tvHint = null;
    target.rvLocationresult = null;

    topBackView.setOnClickListener(null);
    topBackView = null;
    this.target = null;
  }
}

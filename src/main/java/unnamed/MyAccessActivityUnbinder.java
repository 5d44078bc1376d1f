package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyAccessActivity;

/**
 * Assigns the activity's view fields on construction and clears them in unbind(). Each lookup
 * fails if its view id is absent from source.
 */
public class MyAccessActivityUnbinder<T extends MyAccessActivity> implements Unbinder {
  public T target;

  public MyAccessActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", RelativeLayout.class);
    target.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
    target.tvOpenvip = finder.findRequiredViewAsType(source, R.id.tv_openvip, "field 'tvOpenvip'", TextView.class);
    target.tvNoVipHint = finder.findRequiredViewAsType(source, R.id.tv_noVipHint, "field 'tvNoVipHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;
    target.tvCount = null;
    target.layoutHint = null;
    target.layoutOpenvip = null;
    target.tvOpenvip = null;
    target.tvNoVipHint = null;

    this.target = null;
  }
}

/*
 * Looks up the evaluation FlowLayout, its container and an empty-state image and text in source,
 * assigns them to the activity, and on unbind() nulls the four fields and releases the activity. A
 * second unbind() throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.activity.OtherUserEvaluateActivity;

/**
 * Binds the views of OtherUserEvaluateActivity in the constructor; unbind() clears them once.
 */
public class OtherUserEvaluateActivityBinding<T extends OtherUserEvaluateActivity> implements Unbinder {
  public T target;

  public OtherUserEvaluateActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.otherevaluateinfo = finder.findRequiredViewAsType(source, R.id.otherevaluateinfo, "field 'otherevaluateinfo'", FlowLayout.class);
    target.rlEvaluateinfo = finder.findRequiredViewAsType(source, R.id.rl_evaluateinfo, "field 'rlEvaluateinfo'", RelativeLayout.class);
    // Both empty-state views are required lookups as well, so the layout must contain them
    // whatever the list holds.
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.otherevaluateinfo = null;
    target.rlEvaluateinfo = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    this.target = null;
  }
}

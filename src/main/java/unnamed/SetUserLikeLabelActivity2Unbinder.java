package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity2;

/**
 * Binds the views of SetUserLikeLabelActivity2 in the constructor; unbind() clears them once.
 */
public class SetUserLikeLabelActivity2Unbinder<T extends SetUserLikeLabelActivity2> implements Unbinder {
  public T target;

  public SetUserLikeLabelActivity2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tcLabelcount = finder.findRequiredViewAsType(source, R.id.tc_labelcount, "field 'tcLabelcount'", TextView.class);
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.rlTitlebar = null;
    target.tcLabelcount = null;
    target.labelflowlayout = null;

    this.target = null;
  }
}

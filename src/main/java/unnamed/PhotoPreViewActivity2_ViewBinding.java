/*
 * Looks up thirteen views of the preview screen by id, stores each into the matching activity
 * field, and nulls all thirteen in unbind. No listeners are attached, so unbinding only drops
 * references. The source must contain every id with the expected class, since
 * findRequiredViewAsType throws on the first missing or mistyped one, leaving the fields bound
 * before it already set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;

/**
 * Binds the views of PhotoPreViewActivity2 in the constructor; unbind() clears them once.
 */
public class PhotoPreViewActivity2_ViewBinding<T extends PhotoPreViewActivity2> implements Unbinder {
  public T target;

  public PhotoPreViewActivity2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // viewPager must be a HackyViewPager in the layout, not a plain ViewPager, or the typed lookup
    // throws.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    // tvPager is looked up as a RoundButton despite its text-view prefix; the activity's field
    // must accept that class.
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.ivTopaccusationuser = finder.findRequiredViewAsType(source, R.id.iv_topaccusationuser, "field 'ivTopaccusationuser'", ImageView.class);
    target.ivTopmore = finder.findRequiredViewAsType(source, R.id.iv_topmore, "field 'ivTopmore'", ImageView.class);
    // Each evaluation choice is bound as a triple of a ShineButton, a TextView and a
    // RelativeLayout, once for ok and once for no.
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    // The field name and the id string share the underscore spelling layout_other exactly.
    target.layout_other = finder.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.viewPager = null;
    target.tvPager = null;
    target.ivTopback = null;
    target.ivTopaccusationuser = null;
    target.ivTopmore = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationno = null;
    target.tvEvaluationno = null;
    target.layoutEvaluationno = null;
    target.layout_other = null;

    this.target = null;
  }
}

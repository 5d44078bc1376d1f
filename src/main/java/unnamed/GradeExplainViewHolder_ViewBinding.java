/*
 * Stores the five views of a GradeExplainViewHolder, each found by id in source, on the holder's
 * fields. unbind() nulls them and then target, so any further unbind() throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GradeExplainViewHolder;

/**
 * Binds the views of GradeExplainViewHolder in the constructor; unbind() clears them once.
 */
public class GradeExplainViewHolder_ViewBinding<T extends GradeExplainViewHolder> implements Unbinder {
  public T target;

  public GradeExplainViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the class given;
    // the quoted field name goes into that error.
    target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.iv_grade_logo = finder.findRequiredViewAsType(source, R.id.iv_grade_logo, "field 'iv_grade_logo'", ImageView.class);
    target.tv_upgrade_experience = finder.findRequiredViewAsType(source, R.id.tv_upgrade_experience, "field 'tv_upgrade_experience'", TextView.class);
    target.tv_privilege = finder.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    target.tv_level_p = finder.findRequiredViewAsType(source, R.id.tv_level_p, "field 'tv_level_p'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_level = null;
    target.iv_grade_logo = null;
    target.tv_upgrade_experience = null;
    target.tv_privilege = null;
    target.tv_level_p = null;

    // Cleared last, so that a repeated unbind() fails at once.
    this.target = null;
  }
}

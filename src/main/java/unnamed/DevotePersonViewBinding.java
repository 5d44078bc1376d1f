/*
 * Binds nine views of a contributor row to the fields of a DevotePersonViewHolder in the
 * ButterKnife style. The constructor looks each view up in source by resource id and stores it on
 * the target, and unbind later nulls the same fields. The binding keeps the target until unbind,
 * which may run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyOneMedalDevoteListActivity;

public class DevotePersonViewBinding<T extends MyOneMedalDevoteListActivity.DevotePersonViewHolder> implements Unbinder {
  public T target;

  /**
   * findRequiredViewAsType fails when a view is missing or has another type; the quoted field name
   * goes into that error message.
   */
  public DevotePersonViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_percent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.nickname = null;
    target.tv_value = null;
    target.tv_percent = null;

    // Dropping the reference lets the holder be collected and makes the guard above catch any
    // later call.
    this.target = null;
  }
}

/*
 * Binds eight views of the layout to MyPhotoActivity's fields through a Finder, then sets them
 * back to null on unbind. Each findRequiredViewAsType call passes the field's name, so a missing
 * or wrongly typed view is reported by that name.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;

public class MyPhotoActivityBinding<T extends MyPhotoActivity> implements Unbinder {
  public T target;

  /**
   * Binding happens in the constructor, so the target's fields are filled as soon as this object
   * exists.
   */
  public MyPhotoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvDeletecount = finder.findRequiredViewAsType(source, R.id.tv_deletecount, "field 'tvDeletecount'", TextView.class);
    target.llDelete = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.rlDeletephoto = finder.findRequiredViewAsType(source, R.id.rl_deletephoto, "field 'rlDeletephoto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind fails fast here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.easyrecyclerview = null;
    target.tvEdit = null;
    target.tvHint = null;
    target.tvDelete = null;
    target.tvDeletecount = null;
    target.llDelete = null;
    target.rlDeletephoto = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}

/*
 * Wires the ten view fields of a search-result list holder to the views found under source, and
 * later clears them. The constructor looks up each view by its id through the finder and stores it
 * on the target. unbind() sets the same fields back to null and drops the target, so it works once
 * per construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.VipImageLineView;
import com.mm.michat.home.ui.activity.SearchActivity;

/**
 * Binds the views of Result2ListViewHolder in the constructor; unbind() clears them once.
 */
public class Result2ListViewHolderUnbinder<T extends SearchActivity.Result2ListViewHolder> implements Unbinder {
  /**
   * The holder whose fields get set; unbind() sets it to null, and that is how a second unbind()
   * is detected.
   */
  public T target;

  public Result2ListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a view that is missing or of another class makes it fail, and the
    // quoted field name goes into that error.
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // The field and id keep the spelling layout_itme; renaming either one breaks the match between
    // them.
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
    target.civ_userhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civ_userhead'", CircleImageView.class);
    target.ll_sex = finder.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.layout_vipimage = finder.findRequiredViewAsType(source, R.id.layout_vipimage, "field 'layout_vipimage'", VipImageLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds no target and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_id = null;
    target.tv_desc = null;
    target.tv_area = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.layout_itme = null;
    target.civ_userhead = null;
    target.ll_sex = null;
    target.layout_vipimage = null;

    // Dropping the reference lets the holder be collected and marks this binding as spent.
    this.target = null;
  }
}

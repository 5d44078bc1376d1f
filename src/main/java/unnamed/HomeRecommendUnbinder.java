/*
 * Fills HomeRecommendAdapter's card, layout, image and text fields from the given source in the
 * constructor, and unbind() sets each back to null and forgets the target, so it can be called
 * only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.adapter.HomeRecommendAdapter;

/**
 * Binds the views of HomeRecommendAdapter in the constructor; unbind() clears them once.
 */
public class HomeRecommendUnbinder<T extends HomeRecommendAdapter> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeat call.
   */
  public T target;

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong type, so the
   * constructor can fail with the earlier fields already set.
   */
  public HomeRecommendUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cv_item = finder.findRequiredViewAsType(source, R.id.cv_item, "field 'cv_item'", CardView.class);
    target.ll_recommend_base = finder.findRequiredViewAsType(source, R.id.ll_recommend_base, "field 'll_recommend_base'", LinearLayout.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_head_pic = finder.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cv_item = null;
    target.ll_recommend_base = null;
    target.ll_age = null;
    target.iv_head_pic = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv_name = null;
    target.tv_remark = null;

    this.target = null;
  }
}

package unnamed;

import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;

/**
 * Binds the views of HonorsDetailActivity in the constructor; unbind() clears them once.
 */
public class HonorsDetailActivity_ViewBinding<T extends HonorsDetailActivity> implements Unbinder {
  public T target;

  public HonorsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.honorsdetail = finder.findRequiredViewAsType(source, R.id.honorsdetail, "field 'honorsdetail'", ViewPager.class);
    target.ivLeftindicator = finder.findRequiredViewAsType(source, R.id.iv_leftindicator, "field 'ivLeftindicator'", ImageView.class);
    target.ivRightindicator = finder.findRequiredViewAsType(source, R.id.iv_rightindicator, "field 'ivRightindicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.honorsdetail = null;
    target.ivLeftindicator = null;
    target.ivRightindicator = null;

    this.target = null;
  }
}

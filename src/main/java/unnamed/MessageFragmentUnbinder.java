package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mitera.lvzhou.fragment.MessageFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

/**
 * Binds the views of MessageFragment in the constructor; unbind() clears them once.
 */
public class MessageFragmentUnbinder<T extends MessageFragment> implements Unbinder {
  public T target;

  public MessageFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tvUnreader = null;
    target.viewPager = null;
    target.commonTabLayout = null;
    target.ivStatusbg = null;

    this.target = null;
  }
}

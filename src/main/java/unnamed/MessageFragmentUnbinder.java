/*
 * Looks up the fragment's header image, unread text, pager, tab layout and status background when
 * constructed, and routes header clicks to onViewClicked. unbind empties the fields, detaches the
 * click listener and nulls target, so it may run only once; a second call throws
 * IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mitera.lvzhou.fragment.MessageFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

/**
 * Binds the views and click handlers of MessageFragment in the constructor; unbind() clears them once.
 */
public class MessageFragmentUnbinder<T extends MessageFragment> implements Unbinder {
  public T target;

  /**
   * Kept apart from target.iv_head so unbind can still remove the click listener after that field
   * has been cleared.
   */
  private View viewIvHead;

  public MessageFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_head; the description names both the field and the click
    // method for the error message.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    // The debouncing listener drops clicks that arrive right after one is handled, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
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

    // Without this the view would keep a listener that refers to the fragment after unbinding.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;

    this.target = null;
  }
}

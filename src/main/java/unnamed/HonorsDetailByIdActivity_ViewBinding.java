/*
 * Only wires the back button of HonorsDetailByIdActivity to its onViewClicked; no view is stored
 * on the activity, and unbind() just removes that listener, once.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;

/**
 * Binds the views of HonorsDetailByIdActivity in the constructor; unbind() clears them once.
 */
public class HonorsDetailByIdActivity_ViewBinding<T extends HonorsDetailByIdActivity> implements Unbinder {
  /**
   * Held so unbind can detach the listener; it is the only bound view.
   */
  private View viewIvTitleGoback;

  public T target;

  public HonorsDetailByIdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    viewIvTitleGoback = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
    viewIvTitleGoback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call; the back button's listener is removed only by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;

    this.target = null;
  }
}

/*
 * Binder for PayGuardMonthDialog. The constructor fills five view fields and routes taps on the
 * close icon and the guard button to onViewClick. unbind nulls the fields and detaches both
 * listeners, and it may run only once.
 */
package unnamed;

import android.view.View;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PayGuardMonthDialog;

/**
 * Binds the views of PayGuardMonthDialog in the constructor; unbind() clears them once.
 */
public class DialogUnbinder<T extends PayGuardMonthDialog> implements Unbinder {
  public T target;
  /**
   * Held here because unbind needs these views after the dialog's fields are cleared.
   */
  private View viewIvClose;
  private View viewRbGuard;

  public DialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cir_head_man = finder.findRequiredViewAsType(source, R.id.cir_head_man, "field 'cir_head_man'", CircleImageView.class);
    target.cir_head_woman = finder.findRequiredViewAsType(source, R.id.cir_head_woman, "field 'cir_head_woman'", CircleImageView.class);
    // rb_guard is looked up again below for its click listener, so this field and viewRbGuard hold
    // the same view.
    target.rb_guard = finder.findRequiredViewAsType(source, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
    target.rv_pay_type = finder.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", EasyRecyclerView.class);
    target.tv_open_type = finder.findRequiredViewAsType(source, R.id.tv_open_type, "field 'tv_open_type'", TextView.class);
    // The close icon has no dialog field, so only this binder keeps a reference to it.
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    // target is not declared final but is never reassigned, so the anonymous listener can capture
    // it.
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewRbGuard = finder.findRequiredView(source, R.id.rb_guard, "method 'onViewClick'");
    viewRbGuard.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head_man = null;
    target.cir_head_woman = null;
    target.rb_guard = null;
    target.rv_pay_type = null;
    target.tv_open_type = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRbGuard.setOnClickListener(null);
    viewRbGuard = null;

    this.target = null;
  }
}

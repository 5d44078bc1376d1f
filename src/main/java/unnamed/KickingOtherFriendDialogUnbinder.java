/*
 * Wires KickingOtherFriendDialog to its layout: four views are stored in the dialog's fields, and
 * three of them share one click handler. Constructing the object binds at once. unbind reverses
 * everything and may run only once, throwing on a second call.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.KickingOtherFriendDialog;

/**
 * Binds the views and click handlers of KickingOtherFriendDialog in the constructor; unbind() clears them once.
 */
public class KickingOtherFriendDialogUnbinder<T extends KickingOtherFriendDialog> implements Unbinder {
  /**
   * Null once unbind has run; this is how a second unbind is detected.
   */
  public T target;

  /**
   * The three clickable views, kept so unbind can detach their listeners.
   */
  private View viewIvClose;

  private View viewRbGotomichat;

  private View viewRbSend;

  public KickingOtherFriendDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so castView only checks the type. The
    // quoted text names the field and the method in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All three handlers call the same method with the clicked view, so the dialog must tell
        // them apart by that view.
        target.onViewClicked(clicked);
      }
    });
    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
    target.rbGotomichat = finder.castView(view, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
    viewRbGotomichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
    target.rbSend = finder.castView(view, R.id.rb_send, "field 'rbSend'", RoundButton.class);
    viewRbSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvFrienddetail = null;
    target.rbGotomichat = null;
    target.rbSend = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRbGotomichat.setOnClickListener(null);
    viewRbGotomichat = null;
    viewRbSend.setOnClickListener(null);
    viewRbSend = null;

    this.target = null;
  }
}

/*
 * Binds seven views of a GuardDialog2 into its fields and routes clicks on the send-gift and
 * give-up buttons to its single onViewClicked, which must tell the buttons apart by the clicked
 * view. Both buttons are looked up twice, once typed for the dialog's fields and once as plain
 * views kept here. That way unbind() can still detach their listeners after the dialog's fields
 * are cleared.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.fragment.GuardDialog2;

/**
 * Binds the views of GuardDialog2 in the constructor; unbind() clears them once.
 */
public class GuardDialog2ViewBinding<T extends GuardDialog2> implements Unbinder {
  /**
   * Kept only so unbind() can reach this view and remove its click listener.
   */
  private View viewRbSendgift;

  private View viewRbGiveup;

  public T target;

  public GuardDialog2ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong class throws from the Finder, and then none of the later fields or
    // listeners are set.
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AlxUrlTextView.class);
    target.civOtherfriendhead = finder.findRequiredViewAsType(source, R.id.civ_otherfriendhead, "field 'civOtherfriendhead'", CircleImageView.class);
    target.tvFriendtips = finder.findRequiredViewAsType(source, R.id.tv_friendtips, "field 'tvFriendtips'", AlxUrlTextView.class);
    target.rbSendgift = finder.findRequiredViewAsType(source, R.id.rb_sendgift, "field 'rbSendgift'", RoundButton.class);
    target.rbGiveup = finder.findRequiredViewAsType(source, R.id.rb_giveup, "field 'rbGiveup'", RoundButton.class);
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    viewRbSendgift = finder.findRequiredView(source, R.id.rb_sendgift, "method 'onViewClicked'");
    // Debouncing drops clicks that follow before a re-enable step posted to the main thread has
    // run, so a quick double tap reaches onViewClicked once.
    viewRbSendgift.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbGiveup = finder.findRequiredView(source, R.id.rb_giveup, "method 'onViewClicked'");
    viewRbGiveup.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civFriendhead = null;
    target.tvName = null;
    target.civOtherfriendhead = null;
    target.tvFriendtips = null;
    target.rbSendgift = null;
    target.rbGiveup = null;
    target.llGuard = null;

    // Each anonymous listener captured target, so clearing it stops the view from keeping the
    // dialog reachable.
    viewRbSendgift.setOnClickListener(null);
    viewRbSendgift = null;
    viewRbGiveup.setOnClickListener(null);
    viewRbGiveup = null;

    this.target = null;
  }
}

/*
 * Binds twelve views of a GuardDialog into its fields and sends clicks on five guard buttons and
 * on the close icon to one onViewClicked, which has to branch on the clicked view's id. The
 * clickable views are looked up a second time as plain View and kept in private fields. This lets
 * unbind() detach every listener even after the dialog's fields are null. Binding is all or
 * nothing in order: any missing or mistyped id throws from the Finder before the remaining fields
 * and listeners are set.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.fragment.GuardDialog;

/**
 * Binds the views of GuardDialog in the constructor; unbind() clears them once.
 */
public class GuardDialogViewBinding<T extends GuardDialog> implements Unbinder {
  /**
   * This field and the five below exist only so unbind() can reach each clickable view and remove
   * its listener.
   */
  private View viewRbGuardsendgift;

  private View viewRbGuardinvitegift;

  private View viewRbGuardgiveup;

  private View viewRbGuardhidefriendly;

  private View viewRbGuardrelievefriendly;

  private View viewIvClose;

  public T target;

  public GuardDialogViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    target.rbGuardsendgift = finder.findRequiredViewAsType(source, R.id.rb_guardsendgift, "field 'rbGuardsendgift'", RoundButton.class);
    target.rbGuardinvitegift = finder.findRequiredViewAsType(source, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift'", RoundButton.class);
    target.rbGuardgiveup = finder.findRequiredViewAsType(source, R.id.rb_guardgiveup, "field 'rbGuardgiveup'", RoundButton.class);
    target.rbGuardhidefriendly = finder.findRequiredViewAsType(source, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly'", RoundButton.class);
    target.rbGuardrelievefriendly = finder.findRequiredViewAsType(source, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly'", RoundButton.class);
    target.tvGuardfriendly = finder.findRequiredViewAsType(source, R.id.tv_guardfriendly, "field 'tvGuardfriendly'", AlxUrlTextView.class);
    target.tvGuardrelation = finder.findRequiredViewAsType(source, R.id.tv_guardrelation, "field 'tvGuardrelation'", AlxUrlTextView.class);
    target.tvGuardnexttitle = finder.findRequiredViewAsType(source, R.id.tv_guardnexttitle, "field 'tvGuardnexttitle'", AlxUrlTextView.class);
    target.tvGuardtitlename = finder.findRequiredViewAsType(source, R.id.tv_guardtitlename, "field 'tvGuardtitlename'", AlxUrlTextView.class);
    // Same id as rbGuardsendgift; this second lookup is the reference whose listener unbind()
    // removes.
    viewRbGuardsendgift = finder.findRequiredView(source, R.id.rb_guardsendgift, "method 'onViewClicked'");
    // Debouncing drops clicks that follow before a re-enable step posted to the main thread has
    // run, so a quick double tap reaches onViewClicked only once.
    viewRbGuardsendgift.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbGuardinvitegift = finder.findRequiredView(source, R.id.rb_guardinvitegift, "method 'onViewClicked'");
    viewRbGuardinvitegift.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbGuardgiveup = finder.findRequiredView(source, R.id.rb_guardgiveup, "method 'onViewClicked'");
    viewRbGuardgiveup.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbGuardhidefriendly = finder.findRequiredView(source, R.id.rb_guardhidefriendly, "method 'onViewClicked'");
    viewRbGuardhidefriendly.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbGuardrelievefriendly = finder.findRequiredView(source, R.id.rb_guardrelievefriendly, "method 'onViewClicked'");
    viewRbGuardrelievefriendly.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close icon goes through the same onViewClicked as the buttons; nothing in this binder
    // dismisses the dialog.
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind() passes; it leaves target null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block all twelve of the dialog's view fields are null, so its code must not touch
    // them once unbind() has run.
    target.ivClose = null;
    target.civFriendhead = null;
    target.llGuard = null;
    target.rbGuardsendgift = null;
    target.rbGuardinvitegift = null;
    target.rbGuardgiveup = null;
    target.rbGuardhidefriendly = null;
    target.rbGuardrelievefriendly = null;
    target.tvGuardfriendly = null;
    target.tvGuardrelation = null;
    target.tvGuardnexttitle = null;
    target.tvGuardtitlename = null;

    // Every anonymous listener captured target, so removing them lets the dialog be released even
    // if the views live on.
    viewRbGuardsendgift.setOnClickListener(null);
    viewRbGuardsendgift = null;
    viewRbGuardinvitegift.setOnClickListener(null);
    viewRbGuardinvitegift = null;
    viewRbGuardgiveup.setOnClickListener(null);
    viewRbGuardgiveup = null;
    viewRbGuardhidefriendly.setOnClickListener(null);
    viewRbGuardhidefriendly = null;
    viewRbGuardrelievefriendly.setOnClickListener(null);
    viewRbGuardrelievefriendly = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}

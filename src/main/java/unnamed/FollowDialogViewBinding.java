/*
 * Fills seven view fields of FollowDialog from source, and routes taps on the close icon and the
 * follow button to the dialog's single onViewClicked(View). The two clickable views are also kept
 * in this binding, so that unbind() can remove their listeners after nulling the dialog's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FollowDialog;

/**
 * Binds the views and click handlers of FollowDialog in the constructor; unbind() clears them once.
 */
public class FollowDialogViewBinding<T extends FollowDialog> implements Unbinder {
  public T target;

  /**
   * Kept only so unbind can detach the listener; the dialog's own ivClose field is nulled
   * separately.
   */
  private View viewIvClose;

  private View viewRbFollow;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public FollowDialogViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    // Looked up as a plain View first, so the same object serves both the field (after castView
    // checks its type) and the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Both listeners call the same onViewClicked, so the dialog must tell the close icon from the
    // follow button by the clicked view's id. The debouncing base drops a click that arrives while
    // an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rb_follow, "field 'rbFollow' and method 'onViewClicked'");
    target.rbFollow = finder.castView(view, R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
    viewRbFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civFriendhead = null;
    target.ivClose = null;
    target.llGuard = null;
    target.rbFollow = null;
    target.rlHeadpho = null;
    target.tvNickname = null;
    target.tvContent = null;

    // Detaching the listeners ends each view's reference to the dialog through the captured
    // target.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRbFollow.setOnClickListener(null);
    viewRbFollow = null;

    this.target = null;
  }
}

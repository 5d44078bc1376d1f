/*
 * Binds the views of a RegisterUserActivity5 layout into the activity's fields and sends clicks on
 * ten of them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by resource id through a Finder and casts it to its field's type. It keeps a private
 * reference to every clickable view so unbind can detach that view's listener later. unbind can
 * run only once, because it clears the activity reference and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.login.ui.activity.RegisterUserActivity5;

/**
 * Only the activity's view fields and onViewClicked are used, so any subclass of
 * RegisterUserActivity5 can be bound.
 */
public class RegisterUserActivityBinding<T extends RegisterUserActivity5> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind checks for null to detect a
   * repeated call.
   */
  public T activity;

  /**
   * These references exist only so unbind can remove click listeners; the activity holds the typed
   * references.
   */
  private View ivBack;
  private View ivHead;
  private View ivChange;
  private View tvChooseAge;
  private View ivAge;
  private View tvChooseLock;
  private View ivLock;
  private View tvCommit;
  private View tvJump;
  private View layoutTotal;

  /**
   * source is the root the Finder searches. The required-view lookups fail rather than return
   * null, so every id used here must exist in the layout.
   */
  public RegisterUserActivityBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;

    // The status background gets no click handler, so it needs no private field for cleanup.
    activity.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    View view;
    // The description string only feeds the Finder's error message when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    activity.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    this.ivBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Each listener passes the clicked
    // view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    activity.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    this.ivHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // The nickname field is bound without a click handler.
    activity.et_nickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onViewClicked'");
    activity.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    this.ivChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_age, "field 'tv_choose_age' and method 'onViewClicked'");
    activity.tv_choose_age = finder.castView(view, R.id.tv_choose_age, "field 'tv_choose_age'", TextView.class);
    this.tvChooseAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_age, "field 'iv_age' and method 'onViewClicked'");
    activity.iv_age = finder.castView(view, R.id.iv_age, "field 'iv_age'", ImageView.class);
    this.ivAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_lock, "field 'tv_choose_lock' and method 'onViewClicked'");
    activity.tv_choose_lock = finder.castView(view, R.id.tv_choose_lock, "field 'tv_choose_lock'", TextView.class);
    this.tvChooseLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onViewClicked'");
    activity.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    this.ivLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    activity.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    this.tvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onViewClicked'");
    activity.tv_jump = finder.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    this.tvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // layout_total is bound only for its click: it has no activity field, so unbind has no field
    // to null for it.
    view = finder.findRequiredView(source, R.id.layout_total, "method 'onViewClicked'");
    this.layoutTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // A second unbind fails here, because the last step of the first call set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views once the binding ends.
    activity.ivStatusbg = null;
    activity.iv_back = null;
    activity.iv_head = null;
    activity.et_nickname = null;
    activity.iv_change = null;
    activity.tv_choose_age = null;
    activity.iv_age = null;
    activity.tv_choose_lock = null;
    activity.iv_lock = null;
    activity.tv_commit = null;
    activity.tv_jump = null;

    // Each stored view loses its listener before its reference is dropped, so a later click can no
    // longer reach the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivHead.setOnClickListener(null);
    ivHead = null;
    ivChange.setOnClickListener(null);
    ivChange = null;
    tvChooseAge.setOnClickListener(null);
    tvChooseAge = null;
    ivAge.setOnClickListener(null);
    ivAge = null;
    tvChooseLock.setOnClickListener(null);
    tvChooseLock = null;
    ivLock.setOnClickListener(null);
    ivLock = null;
    tvCommit.setOnClickListener(null);
    tvCommit = null;
    tvJump.setOnClickListener(null);
    tvJump = null;
    layoutTotal.setOnClickListener(null);
    layoutTotal = null;

    // Cleared last. If an earlier step throws, the binder still counts as bound.
    this.activity = null;
  }
}

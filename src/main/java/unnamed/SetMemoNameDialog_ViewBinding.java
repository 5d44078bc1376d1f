/*
 * ButterKnife view binding for SetMemoNameDialog: the constructor fills eight view fields and, for
 * the clean icon and the clean, cancel and commit buttons, attaches debounced click listeners that
 * all call the dialog's onViewClicked. unbind nulls the fields, detaches those four listeners and
 * clears the target last, so it can run only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;

/**
 * Binds the views and click handlers of SetMemoNameDialog in the constructor; unbind() clears them once.
 */
public class SetMemoNameDialog_ViewBinding<T extends SetMemoNameDialog> implements Unbinder {
  public T target;

  private View viewIvClean;

  private View viewRbClean;

  private View viewRbCancle;

  private View viewRbCommit;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SetMemoNameDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup and listener setup.
    View view;
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.etMemoname = finder.findRequiredViewAsType(source, R.id.et_memoname, "field 'etMemoname'", EditText.class);
    // For clickable fields the view is found once and castView then checks its type, so the field
    // and the listener share one lookup; the quoted text names both uses in any error.
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    // Kept apart from ivClean because unbind nulls that field before it removes the listener.
    viewIvClean = view;
    // Debounced: clicks that follow before the main thread runs the posted re-enable are dropped,
    // and the clicked view is forwarded so one handler serves all four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llSetmemoname only gets a field, no click handler.
    target.llSetmemoname = finder.findRequiredViewAsType(source, R.id.ll_setmemoname, "field 'llSetmemoname'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rb_clean, "field 'rbClean' and method 'onViewClicked'");
    target.rbClean = finder.castView(view, R.id.rb_clean, "field 'rbClean'", RoundButton.class);
    viewRbClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = finder.castView(view, R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    viewRbCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    viewRbCommit = view;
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

    target.tvNickname = null;
    target.ivHeadpho = null;
    target.etMemoname = null;
    target.ivClean = null;
    target.llSetmemoname = null;
    target.rbClean = null;
    target.rbCancle = null;
    target.rbCommit = null;

    // Listeners are detached through the saved views, since the dialog's fields were nulled just
    // above.
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewRbClean.setOnClickListener(null);
    viewRbClean = null;
    viewRbCancle.setOnClickListener(null);
    viewRbCancle = null;
    viewRbCommit.setOnClickListener(null);
    viewRbCommit = null;

    this.target = null;
  }
}

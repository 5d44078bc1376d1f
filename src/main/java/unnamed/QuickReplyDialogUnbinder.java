/*
 * Looks up QuickReplyDialog's list, reply input, add button and layout in the source and stores
 * them in the dialog. Taps on the add button are debounced and then sent to onViewClicked.
 * unbind() reverses all of this and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.dialog.QuickReplyDialog;

/**
 * Binds the views and click handlers of QuickReplyDialog in the constructor; unbind() clears them once.
 */
public class QuickReplyDialogUnbinder<T extends QuickReplyDialog> implements Unbinder {
  public T target;

  /**
   * Kept only so unbind() can detach the listener from the same view.
   */
  private View viewRbAddmessage;

  public QuickReplyDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", EasyRecyclerView.class);
    target.etQuickreply = finder.findRequiredViewAsType(source, R.id.et_quickreply, "field 'etQuickreply'", EditText.class);
    // The button is found as a plain View so it can both be cast into the field and be given a
    // listener. If the id is missing, the error raised names the field and method quoted here.
    view = finder.findRequiredView(source, R.id.rb_addmessage, "field 'rbAddmessage' and method 'onViewClicked'");
    target.rbAddmessage = finder.castView(view, R.id.rb_addmessage, "field 'rbAddmessage'", RoundButton.class);
    viewRbAddmessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llQuickreply = finder.findRequiredViewAsType(source, R.id.ll_quickreply, "field 'llQuickreply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.etQuickreply = null;
    target.rbAddmessage = null;
    target.llQuickreply = null;

    viewRbAddmessage.setOnClickListener(null);
    viewRbAddmessage = null;

    this.target = null;
  }
}

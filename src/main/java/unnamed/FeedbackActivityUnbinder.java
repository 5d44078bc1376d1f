/*
 * Binds the feedback text input and the submit button into the activity, and forwards debounced
 * submit taps to onViewClicked. unbind clears both fields and the listener, and it can run only
 * once.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.FeedbackActivity;

/**
 * Binds the views and click handlers of FeedbackActivity in the constructor; unbind() clears them once.
 */
public class FeedbackActivityUnbinder<T extends FeedbackActivity> implements Unbinder {
  public T target;

  private View viewBtnSubmit;

  public FeedbackActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The submit button is found once and then cast, so one lookup gives both the field and the
    // click source.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept so that unbind can still detach the listener after the activity's btnSubmit field has
    // been nulled.
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails if unbind already ran, since target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.btnSubmit = null;

    // Removing the listener releases its captured reference to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}

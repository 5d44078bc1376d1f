/*
 * Wires an AnchorAuthResultActivity to its layout. The constructor finds three text views and two
 * buttons through the Finder and writes them into the activity's fields. It sends clicks on both
 * buttons and on the back image to the activity's onViewClicked. The three clickable views are
 * also kept here so that unbind can detach their listeners; unbind may run only once per binder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;

public class AnchorAuthResultViewBinder<T extends AnchorAuthResultActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public T target;

  private View rbBtnView;

  private View rbBtnCancelView;

  private View ivBackView;

  public AnchorAuthResultViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_content_title = finder.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tv_content_remark = finder.findRequiredViewAsType(source, R.id.tv_content_remark, "field 'tv_content_remark'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description string names the field and the method and is used in the finder's error if
    // the view is missing; the view is then cast and stored.
    view = finder.findRequiredView(source, R.id.rb_btn, "field 'rb_btn' and method 'onViewClicked'");
    target.rb_btn = finder.castView(view, R.id.rb_btn, "field 'rb_btn'", RoundButton.class);
    rbBtnView = view;
    // All three views share one onViewClicked handler, which has to tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_btn_cancel, "field 'rb_btn_cancel' and method 'onViewClicked'");
    target.rb_btn_cancel = finder.castView(view, R.id.rb_btn_cancel, "field 'rb_btn_cancel'", TextView.class);
    rbBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity gets no field for this view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content_title = null;
    target.tv_content_remark = null;
    target.tv_title = null;
    target.rb_btn = null;
    target.rb_btn_cancel = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    rbBtnView.setOnClickListener(null);
    rbBtnView = null;
    rbBtnCancelView.setOnClickListener(null);
    rbBtnCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

/*
 * Wires a RelieveFriendlyDialog to its layout. The constructor finds the close image, the relieve
 * button and a text view through the ButterKnife Finder and stores them in the dialog's fields.
 * Clicks on the first two are routed to target.onViewClicked. Those two views are also kept here
 * so that unbind can detach their listeners; unbind then nulls every field and the target, and a
 * second call throws.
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
import com.mm.michat.home.ui.fragment.RelieveFriendlyDialog;

/**
 * Binds the views and click handlers of RelieveFriendlyDialog in the constructor; unbind() clears them once.
 */
public class RelieveFriendlyDialog_ViewBinding<T extends RelieveFriendlyDialog> implements Unbinder {
  public T target;

  private View viewIvClose;

  private View viewRbRelieve;

  public RelieveFriendlyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and this description names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_relieve, "field 'rbRelieve' and method 'onViewClicked'");
    target.rbRelieve = finder.castView(view, R.id.rb_relieve, "field 'rbRelieve'", RoundButton.class);
    viewRbRelieve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_relieve gets no listener, so no view handle is kept for unbind.
    target.tvRelieve = finder.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tvRelieve'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since by then the saved views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.rbRelieve = null;
    target.tvRelieve = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRbRelieve.setOnClickListener(null);
    viewRbRelieve = null;

    this.target = null;
  }
}

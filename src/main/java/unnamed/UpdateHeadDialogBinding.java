/*
 * ButterKnife-style binding for UpdateHeadDialog. The constructor looks up four required views in
 * source through the Finder and stores them in the dialog's fields. It then wires the camera,
 * cancel and choose-local views to onViewClick through debounced listeners. unbind nulls those
 * fields, removes the listeners and clears target, so it runs once, after the constructor.
 */
package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.UpdateHeadDialog;

/**
 * Binds the views of UpdateHeadDialog in the constructor; unbind() clears them once.
 */
public class UpdateHeadDialogBinding<T extends UpdateHeadDialog> implements Unbinder {
  /**
   * Null after unbind; the check there relies on it to reject a second call.
   */
  public T target;
  /**
   * Kept only so unbind can remove the listeners.
   */
  private View viewTvCamera;
  private View viewTvCancel;
  private View viewTvChooseLocal;

  public UpdateHeadDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_camera = finder.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    target.tv_choose_local = finder.findRequiredViewAsType(source, R.id.tv_choose_local, "field 'tv_choose_local'", TextView.class);
    // The tv_camera view is fetched again as a plain View to take the listener; the clicked view
    // is passed on so onViewClick can tell the three apart.
    viewTvCamera = finder.findRequiredView(source, R.id.tv_camera, "method 'onViewClick'");
    viewTvCamera.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewTvCancel = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewTvChooseLocal = finder.findRequiredView(source, R.id.tv_choose_local, "method 'onViewClick'");
    viewTvChooseLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target first makes a second unbind fail with this message instead of a
    // NullPointerException on the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_beauty = null;
    target.tv_cancel = null;
    target.tv_camera = null;
    target.tv_choose_local = null;

    viewTvCamera.setOnClickListener(null);
    viewTvCamera = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvChooseLocal.setOnClickListener(null);
    viewTvChooseLocal = null;

    this.target = null;
  }
}

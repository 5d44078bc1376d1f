/*
 * Binds the pv, pb and ivTopback fields of a SingleHeadPhoPreviewActivity to a PhotoView, a
 * ProgressBar and an ImageView from its layout, with no click handlers. unbind nulls those fields
 * and the target, and a second call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.luck.picture.lib.photoview.PhotoView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;

public class SingleHeadPhotoPreviewBinding<T extends SingleHeadPhoPreviewActivity> implements Unbinder {
  public T target;

  public SingleHeadPhotoPreviewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.pv = finder.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pv = null;
    target.pb = null;
    target.ivTopback = null;

    this.target = null;
  }
}

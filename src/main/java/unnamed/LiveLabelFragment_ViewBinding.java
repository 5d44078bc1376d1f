/*
 * Binds LiveLabelFragment's two HorizontialListView fields and its tv_no TextView by id; unbind
 * nulls all three and the target, and it throws if it runs a second time.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.fragment.LiveLabelFragment;

/**
 * Binds the views of LiveLabelFragment in the constructor; unbind() clears them once.
 */
public class LiveLabelFragment_ViewBinding<T extends LiveLabelFragment> implements Unbinder {
  public T target;

  public LiveLabelFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // hlv_label_img and hlv_label_text are separate views of the same type, told apart only by
    // their ids.
    target.hlv_label_img = finder.findRequiredViewAsType(source, R.id.hlv_label_img, "field 'hlv_label_img'", HorizontialListView.class);
    target.hlv_label_text = finder.findRequiredViewAsType(source, R.id.hlv_label_text, "field 'hlv_label_text'", HorizontialListView.class);
    target.tv_no = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hlv_label_img = null;
    target.hlv_label_text = null;
    target.tv_no = null;

    // target is cleared last, so the null check above makes a repeated unbind fail.
    this.target = null;
  }
}

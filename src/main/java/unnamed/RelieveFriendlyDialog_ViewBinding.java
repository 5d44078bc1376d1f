package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RelieveFriendlyDialog;

/**
 * Binds the views of RelieveFriendlyDialog in the constructor; unbind() clears them once.
 */
public class RelieveFriendlyDialog_ViewBinding<T extends RelieveFriendlyDialog> implements Unbinder {
  public T target;

  public RelieveFriendlyDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rbRelieve = finder.findRequiredViewAsType(source, R.id.rb_relieve, "field 'rbRelieve'", RoundButton.class);
    target.tvRelieve = finder.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tvRelieve'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.rbRelieve = null;
    target.tvRelieve = null;

    this.target = null;
  }
}
